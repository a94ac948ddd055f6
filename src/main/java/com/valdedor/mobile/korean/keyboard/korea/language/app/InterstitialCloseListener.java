package com.valdedor.mobile.korean.keyboard.korea.language.app;

class InterstitialCloseListener extends com.google.android.gms.ads.a_2 {
    final EnableClickListener owner;

    InterstitialCloseListener(EnableClickListener paramEnableClickListener) {
        this.owner = paramEnableClickListener;
    }

    /**
     * Opens the picker, then passes a fresh default request to interstitialAd for the next click.
     */
    public void a() {
        owner.owner.showInputMethodPicker();
        this.owner.owner.interstitialAd.a(new com.google.android.gms.ads.c_2.a_2().a());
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
