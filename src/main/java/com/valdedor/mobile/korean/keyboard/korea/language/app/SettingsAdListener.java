/*
 * Ad listener that TadaEndCallback attaches to the enable fragment's interstitial. When the ad
 * closes, it repeats the no-ad path: it opens input method settings with request code 0 for the
 * fragment's onActivityResult, and broadcasts to Keyboard_DialogReceiver. It then reloads the ad
 * so a later click can show one again.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.Intent;

class SettingsAdListener extends com.google.android.gms.ads.AdListener {
    final TadaClickListener.TadaEndCallback owner;

    SettingsAdListener(TadaClickListener.TadaEndCallback callback) {
        owner = callback;
    }

    public void onAdClosed() {
        // owner.outer.fragment reaches the KeyboardEnableFragment through the callback and its
        // enclosing listener.
        owner.outer.fragment.startActivityForResult(new Intent("android.settings.INPUT_METHOD_SETTINGS"), 0);
        Intent intent = new Intent(owner.outer.fragment.getActivity(), Keyboard_DialogReceiver.class);
        intent.setAction("com.receiver.dialog");
        owner.outer.fragment.getActivity().sendBroadcast(intent);
        owner.outer.fragment.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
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
