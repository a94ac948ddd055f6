package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.view.View;

class EnableClickListener implements View.OnClickListener
{
    final KeyboardSwitchFragment owner;

    EnableClickListener(KeyboardSwitchFragment owner)
    {
        this.owner = owner;
    }

    public void onClick(View paramView)
    {
        KeyboardSwitchFragment.userInteracted = true;
        if (this.owner.interstitialAd.isLoaded()){
            this.owner.interstitialAd.show();
        }
        else
        this.owner.showInputMethodPicker();
        // Registered after either branch on every click. Its onAdClosed() opens the picker, so
        // both paths reach it.
        owner.interstitialAd.setAdListener(new InterstitialCloseListener(this));
    }
}
