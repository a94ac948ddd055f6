/*
 * Loads a full-screen interstitial ad and shows it as soon as loading finishes. The ad lives in a
 * shared static field that each loadInterstitialAd call replaces, and the listener reads that
 * field, so it acts on whichever ad was created last; showSuppressed lets other code stop the
 * automatic show.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.mobile.korean.keyboard.korea.language.app.R;

public class InterstitialAds {

    public static InterstitialAd interstitialAd;
    /**
     * While true, the listener's onAdLoaded() callback skips the call to show().
     */
    public static Boolean showSuppressed = false;

    public static void loadInterstitialAd(final Context cxt) {
        interstitialAd = new InterstitialAd(cxt);

        // The ad unit id comes from a string resource and the request carries no targeting.
        interstitialAd.setAdUnitId(cxt.getString(R.string.interstial_Add));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialAdListener());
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
            if (InterstitialAds.interstitialAd.isLoaded()) {
                Log.d("chek_IN", "chek_IN" + InterstitialAds.interstitialAd);
                if (!showSuppressed
                        ) {
                    Log.d("chek_ad_loaded", "chek_ad_loaded" + InterstitialAds.interstitialAd);
                    InterstitialAds.interstitialAd.show();
                }
            }


        }
    }
}
