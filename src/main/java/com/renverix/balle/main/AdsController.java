/*
 * Lets shared game code check network connectivity and show or hide banner ads.
 */
package com.renverix.balle.main;

public interface AdsController {
    public boolean isNetworkConnected();
    public void showBannerAds();
    public void hideBannerAds();
}
