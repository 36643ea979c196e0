/*
 * Offers a fluent builder whose build creates a FloatingLoader_ and hands it the builder's
 * arguments Bundle, so callers receive this subclass while typing it as FloatingLoader.
 */
package com.dradatix.tidy.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * FloatingLoader has no layout or views, so only the builder is generated.
 */
public final class FloatingLoader_
    extends FloatingLoader
{

    public static FloatingLoader_.FragmentBuilder_ builder() {
        return new FloatingLoader_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FloatingLoader_.FragmentBuilder_, FloatingLoader>
    {

        @Override
        public FloatingLoader build() {
            FloatingLoader_ fragment_ = new FloatingLoader_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
