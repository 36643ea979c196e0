package com.dradatix.tidy.fragment.promo.view;

import android.os.Bundle;

/**
 * No views: the step finishes the promotion once it is created.
 */
public final class PromoGiftViewFragment_
    extends PromoGiftViewFragment
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        afterInject();
    }

}
