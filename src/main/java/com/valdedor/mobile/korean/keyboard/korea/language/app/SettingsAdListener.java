package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.Intent;

class SettingsAdListener extends com.google.android.gms.ads.a_2 {
    final TadaClickListener.TadaEndCallback owner;

    SettingsAdListener(TadaClickListener.TadaEndCallback callback) {
        owner = callback;
    }

    /**
     * Repeats the settings step from TadaEndCallback.call, then passes a fresh request to
     * interstitialAd.
     */
    public void a() {
        owner.outer.fragment.a(new Intent("android.settings.INPUT_METHOD_SETTINGS"), 0);
        Intent intent = new Intent(owner.outer.fragment.d(), Keyboard_DialogReceiver.class);
        intent.setAction("com.receiver.dialog");
        owner.outer.fragment.d().sendBroadcast(intent);
        owner.outer.fragment.interstitialAd.a(new com.google.android.gms.ads.c_2.a_2().a());
    }

    public void a(int paramInt) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
