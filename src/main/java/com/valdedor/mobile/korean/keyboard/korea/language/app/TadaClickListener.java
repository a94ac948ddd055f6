/*
 * Click handler for the enable layout. It plays a Tada animation on the layout, and when the
 * animation ends TadaEndCallback shows the loaded interstitial. With no ad loaded, it instead
 * opens input method settings and broadcasts to Keyboard_DialogReceiver, which opens
 * AlertDialogActivity. The settings step therefore runs either directly or from SettingsAdListener
 * after the ad closes.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class TadaClickListener implements View.OnClickListener {
    final KeyboardEnableFragment fragment;
    final RelativeLayout layout;

    TadaClickListener(KeyboardEnableFragment paramKeyboardEnableFragment, RelativeLayout paramRelativeLayout) {
        this.fragment = paramKeyboardEnableFragment;
        this.layout = paramRelativeLayout;
    }

    public void onClick(View paramView) {
        // The animation runs for 700 ms with repeat(1), and the callback fires once it ends.
        YoYo.with(Techniques.Tada).onEnd(new TadaEndCallback()).duration(700).repeat(1).playOn(this.layout);

    }


    class TadaEndCallback implements YoYo.AnimatorCallback {
        // Lets the ad listener reach the enclosing click listener.
        final TadaClickListener outer = TadaClickListener.this;

        @Override
        public void call(Animator animation) {
            if (fragment.interstitialAd.isLoaded())
                fragment.interstitialAd.show();
            else {
                // Request code 0 is the value KeyboardEnableFragment.onActivityResult checks after
                // settings return.
                fragment.startActivityForResult(new Intent("android.settings.INPUT_METHOD_SETTINGS"), 0);
                // The intent names the receiver class explicitly, so this broadcast goes to
                // Keyboard_DialogReceiver.
                Intent intent = new Intent(fragment.getActivity(), Keyboard_DialogReceiver.class);
                intent.setAction("com.receiver.dialog");
                fragment.getActivity().sendBroadcast(intent);
            }
            // Attached on every call after the branch. SettingsAdListener.onAdClosed() runs the
            // same settings step.
            fragment.interstitialAd.setAdListener(new SettingsAdListener(TadaEndCallback.this));
        }
    }
}
