/*
 * Lets the user choose one of seven key-click sounds from a list of text rows. Each row maps to an
 * mp3 file name that is saved through KeyboardPreferences under the soundName key. onCreate loads
 * the banner ad, opens the preferences, and gives every row both this activity as its click
 * listener and its own touch listener. A click stores the chosen name, shows a toast and closes
 * the screen. The banner ad is paused, resumed and destroyed along with the activity.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valdedor.mobile.korean.keyboard.korea.language.app.R;

public class Keyboard_SoundSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    AdView adView;
    TextView androidSoundText;
    TextView hardSoundText;
    TextView iphoneSoundText;
    KeyboardPreferences preferences;
    TextView samsungSoundText;
    TextView typewriterSoundText;
    TextView waterSoundText;
    TextView woodSoundText;

    @Override
    public void onBackPressed() {
        if (adView != null) {
            // Releases the ad before finishing, so leaving with back does not wait for onDestroy.
            adView.destroy();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id selects the file name; for example, tapping R.id.text_wood stores
        // "wood.mp3". An id that is not listed saves nothing but still reaches the toast and
        // finish below.
        switch (view.getId()) {
            case R.id.text_android:
                preferences.setSoundName("android.mp3");
                break;
            case R.id.text_hard:
                preferences.setSoundName("hard.mp3");
                break;
            case R.id.text_iphone:
                preferences.setSoundName("iphone.mp3");
                break;
            case R.id.text_samsung:
                preferences.setSoundName("samsung.mp3");
                break;
            case R.id.text_typewriter:
                preferences.setSoundName("typewriter.mp3");
                break;
            case R.id.text_water:
                preferences.setSoundName("water.mp3");
                break;
            case R.id.text_wood:
                preferences.setSoundName("wood.mp3");
                break;
            default:
                break;
        }
        // The screen closes after any click.
        Toast.makeText(this, "Key sound has been updated", Toast.LENGTH_SHORT).show();
        // The toast stays visible after finish, because the system displays toasts independently
        // of the activity.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.khmerkeyboard_activity_sound_settings);
        adView = (AdView) findViewById(R.id.ad_banner);
        adView.loadAd(new AdRequest.Builder().build());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The preferences are created before any listener is attached, so onClick never finds them
        // unset.
        preferences = new KeyboardPreferences(this);
        samsungSoundText = (TextView) findViewById(R.id.text_samsung);
        androidSoundText = (TextView) findViewById(R.id.text_android);
        iphoneSoundText = (TextView) findViewById(R.id.text_iphone);
        woodSoundText = (TextView) findViewById(R.id.text_wood);
        waterSoundText = (TextView) findViewById(R.id.text_water);
        hardSoundText = (TextView) findViewById(R.id.text_hard);
        typewriterSoundText = (TextView) findViewById(R.id.text_typewriter);
        // All seven rows share this activity's onClick, which tells them apart by view id.
        samsungSoundText.setOnClickListener(this);
        androidSoundText.setOnClickListener(this);
        iphoneSoundText.setOnClickListener(this);
        woodSoundText.setOnClickListener(this);
        waterSoundText.setOnClickListener(this);
        hardSoundText.setOnClickListener(this);
        typewriterSoundText.setOnClickListener(this);
        // Each row also gets its own touch listener built with this activity. Under the platform's
        // event rules, a row's click only reaches onClick if that touch listener does not consume
        // the event by returning true.
        samsungSoundText.setOnTouchListener(new SamsungSoundTouchListener(this));
        androidSoundText.setOnTouchListener(new AndroidSoundTouchListener(this));
        iphoneSoundText.setOnTouchListener(new IphoneSoundTouchListener(this));
        woodSoundText.setOnTouchListener(new WoodSoundTouchListener(this));
        waterSoundText.setOnTouchListener(new WaterSoundTouchListener(this));
        hardSoundText.setOnTouchListener(new HardSoundTouchListener(this));
        typewriterSoundText.setOnTouchListener(new TypewriterSoundTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items other than the up arrow get default handling; the up arrow is treated as a back
        // press so the ad is released the same way.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        if (adView != null) {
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
