package com.dradatix.tidy.fragment.promo.view;

import android.os.Bundle;

/**
 * No views: the step only asks for the publish permission once it is created.
 */
public final class PromoFbPublishViewFragment_
    extends PromoFbPublishViewFragment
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
