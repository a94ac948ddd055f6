/*
 * Entry screen that shows a tappable image and a banner ad. Tapping the image goes through
 * FirstScreenClickListener, which opens the main screen and closes this one. The banner is loaded
 * with a default AdRequest once, in onCreate.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

public class First_screen extends AppCompatActivity {
    ImageView imageView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        imageView=(ImageView) findViewById(R.id.imgView2);
        imageView.setOnClickListener(new FirstScreenClickListener(this));
        adView = (AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }



}
