package com.renverix.balle.desktop;

import com.badlogic.gdx.Gdx;
import com.renverix.balle.main.AdsController;

/**
 * Stand-in for the phone build's ad service, which is not rebuilt here: it reports no network,
 * shows no banner and only logs each request to show or hide one.
 */
public class DesktopAdsController implements AdsController {

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showBannerAds() {
        Gdx.app.log("Ads", "show banner");
    }

    @Override
    public void hideBannerAds() {
        Gdx.app.log("Ads", "hide banner");
    }
}
