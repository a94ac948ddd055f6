/*
 * Ad listener that EnableClickListener attaches to its fragment's interstitial. When the ad
 * closes, it opens the input method picker and starts loading a fresh ad, so isLoaded() can be
 * true again on a later click. The other callbacks do nothing.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

class InterstitialCloseListener extends com.google.android.gms.ads.AdListener {
    final EnableClickListener owner;

    InterstitialCloseListener(EnableClickListener paramEnableClickListener) {
        this.owner = paramEnableClickListener;
    }

    public void onAdClosed() {
        owner.owner.showInputMethodPicker();
        this.owner.owner.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    public void onAdFailedToLoad(int paramInt) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
