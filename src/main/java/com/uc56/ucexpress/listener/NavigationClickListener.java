package com.uc56.ucexpress.listener;

/**
 * The choice of map app for navigation.
 */
public interface NavigationClickListener {
    void onBaidu();

    void onGaode();

    void onTengxun();
}
