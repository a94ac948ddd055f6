/*
 * Screen shown while this app's keyboard is not yet enabled. onCreateView starts loading an
 * interstitial, animates a hand image and two texts, counts a RateDialog visit, and makes the
 * enable layout clickable through TadaClickListener. That listener opens the system input method
 * settings with request code 0, either at once or after the interstitial closes. onActivityResult
 * then checks whether this package's input method is enabled and, if so, opens BottomActivity and
 * finishes the current activity.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.valdedor.mobile.korean.keyboard.korea.language.app.data.AdPreferences;

import java.util.Iterator;

public class KeyboardEnableFragment extends android.support.v4.app.Fragment
{
    private ImageView handImage;
    private Animation zoomInAnimation;
    TextView leftText;
    TextView rightText;
    AdPreferences adPrefs;
    /**
     * Shared with TadaClickListener and SettingsAdListener, which show this ad, attach listeners
     * to it and reload it after it closes.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    int requestCount = 0;

    public static KeyboardEnableFragment newInstance()
    {
        KeyboardEnableFragment keyboardEnableFragment = new KeyboardEnableFragment();
        return keyboardEnableFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A new ad object is made each time the view is created, so a recreated view starts
        // without the listener the previous object had.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        View localView = inflater.inflate(R.layout.khmerkeyboard_activity_keyboard_enable, container, false);
        handImage = ((ImageView)localView.findViewById(R.id.act_keyboard_iv_hand));
        adPrefs = AdPreferences.getInstance(getContext());
        zoomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        // The pulse starts after 2000 ms and repeats 100 times.
        YoYo.with(Techniques.Pulse).delay(2000).repeat(100).playOn(this.handImage);
        // Only the constructor's side effect matters: it counts the visit and shows the dialog on
        // every sixth count until the app is marked rated.
        new RateDialog(this.getActivity(), 6);
        RelativeLayout localRelativeLayout = (RelativeLayout)localView.findViewById(R.id.layout_enable);
        // The layout is handed over so the listener can animate it before acting.
        localRelativeLayout.setOnClickListener(new TadaClickListener(this, localRelativeLayout));

        this.leftText =((TextView)localView.findViewById(R.id.text1));
        this.rightText =((TextView)localView.findViewById(R.id.text2));
        YoYo.with(Techniques.ZoomInLeft).repeat(0).pivot(0.0F,100.0F).delay(1000).playOn(this.leftText);
        YoYo.with(Techniques.ZoomInRight).repeat(0).pivot(100.0F, 1.0F).delay(1000).playOn(this.rightText);

        return localView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the settings launch in TadaClickListener and SettingsAdListener.
        // Result code 0 is RESULT_CANCELED, which an activity returns when it sets no result.
        if ((requestCode == 0) && (resultCode == 0))
        {
            Iterator<InputMethodInfo> localIterator = ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList().iterator();
            while (localIterator.hasNext())
            {
                InputMethodInfo localInputMethodInfo = localIterator.next();
                if (localInputMethodInfo.getPackageName().equals(getActivity().getPackageName()))
                {
                    // Restarting BottomActivity lets its onCreate find the keyboard enabled and
                    // show the switch fragment.
                    startActivity(new Intent(getActivity(), BottomActivity.class));
                    getActivity().finish();
                }
            }
        }
    }
}
