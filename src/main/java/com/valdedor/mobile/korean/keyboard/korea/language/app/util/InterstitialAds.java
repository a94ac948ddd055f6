package com.valdedor.mobile.korean.keyboard.korea.language.app.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.mobile.korean.keyboard.korea.language.app.R;

public class InterstitialAds {

    /**
     * Static so the listener below always checks the instance from the latest loadInterstitialAd
     * call.
     */
    public static InterstitialAd adShown;
    /**
     * While true, the listener's d() callback skips the call to b().
     */
    public static Boolean adShown2 = false;

    public static void loadInterstitialAd(final Context cxt) {
        // Each call replaces the shared instance; an earlier listener then reads the new one.
        adShown = new InterstitialAd(cxt);

        adShown.setAdUnitId(cxt.getString(R.string.interstial_Add));
        adShown.loadAd(new AdRequest.Builder().build());
        adShown.setAdListener(new InterstitialAdListener());
    }

    static class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
        @Override
        public void onAdClosed() {
            super.onAdClosed();

        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Show the ad as soon as it is ready, unless showing is suppressed
            if (InterstitialAds.adShown.isLoaded()) {
                Log.d("chek_IN", "chek_IN" + InterstitialAds.adShown);
                if (!adShown2
                        ) {
                    Log.d("chek_ad_loaded", "chek_ad_loaded" + InterstitialAds.adShown);
                    InterstitialAds.adShown.show();
                }
            }


        }
    }
}
