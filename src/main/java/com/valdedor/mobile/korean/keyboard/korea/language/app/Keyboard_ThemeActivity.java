/*
 * Theme picker screen that lists theme images in a vertical RecyclerView above a banner ad. A
 * custom theme arrives in two steps. Request code 1 carries a picked image, which goes to the
 * cropper with a fixed 16:9 frame. Request code 203 returns the cropped image, whose URI is saved
 * in KeyboardPreferences as a custom theme before an interstitial is loaded. The banner is paused,
 * resumed and destroyed along with the activity.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.KeyboardPreferences;
import com.valdedor.mobile.korean.keyboard.korea.language.app.util.InterstitialAds;
import com.valdedor.mobile.korean.keyboard.korea.language.app.util.ThemeAdapter;
import com.theartofdev.edmodo.cropper.CropImageView;

public class Keyboard_ThemeActivity extends AppCompatActivity {


    RecyclerView.Adapter themeAdapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    KeyboardPreferences themePrefs;

    /**
     * Fifteen drawables handed to ThemeAdapter; themeNames has the same length.
     */
    private int[] themeImages = new int[]
    {
            R.drawable.ic_1,R.drawable.ic_2,R.drawable.ic_3,
            R.drawable.ic_4,R.drawable.ic_5,R.drawable.ic_6,
            R.drawable.ic_7,R.drawable.ic_8, R.drawable.ic_9,R.drawable.ic_10,R.drawable.ic_11,R.drawable.ic_12,
            R.drawable.ic_13,R.drawable.ic_14,R.drawable.ic_15};

    String[] themeNames = new String[]
            {"Black Yellow","Hazy Pink","Vivid Ice","Dark Red","Black Forest","Red Vine",
                    "HAZY SCIFI","CARBON DARK BLUE","White action","White","Green","Blue","Sky Blue","Yellow","Pink"};
    AdView adView;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);


        // handle imagepick.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // result.getData() holds the picked image's URI, and the built cropper reports
                // back to this activity's onActivityResult.
                com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder init = com.theartofdev.edmodo.cropper.CropImage.activity(result.getData());
                init.setGuidelines(CropImageView.Guidelines.ON);
                // A 16:9 ratio together with setFixAspectRatio(true) keeps the crop frame locked
                // to that shape while the user resizes it.
                init.setAspectRatio(16, 9);
                init.setFixAspectRatio(true);
                init.setMultiTouchEnabled(true);
                init.start(this);
            }


        }

        // handle theme crop.
        if (requestCode == 203) {
            if (resultCode == RESULT_OK) {
                Uri uri = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(result).getUri();
                // themePrefs is created in onCreate, so it exists before any crop result arrives.
                themePrefs.setCustomTheme(true);
                themePrefs.setTheme(uri.toString());
                Toast.makeText(this, "Theme has been updated successfully", Toast.LENGTH_SHORT).show();
                // The interstitial is loaded only after a theme was saved successfully.
                InterstitialAds.loadInterstitialAd(this);
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if(adView != null){
            adView.resume();
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khmerkeyboard_activity_theme);
        setTitle("Themes");


        adView = (AdView) findViewById(R.id.ad_banner);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        // The activity theme must provide an action bar; taps on the up arrow arrive as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        themePrefs = new KeyboardPreferences(this);

        recyclerView =(RecyclerView) findViewById(R.id.themeRecycer);
        // A LinearLayoutManager built this way lays the items out vertically.
        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        themeAdapter = new ThemeAdapter(this,themeImages);
        recyclerView.setAdapter(themeAdapter);


    }

    @Override
    protected void onDestroy() {
        // Destroy the AdView, then finish the activity.
        if (adView != null) {
            adView.destroy();
        }
        finish();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the Back button.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            // The banner is paused before the superclass pause and resumed before the superclass
            // resume.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }
}
