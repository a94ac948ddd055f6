/*
 * Shows the screen that guides the user toward making this app's keyboard the active one. It uses
 * animated hints, a flashing switch row, and rows that open the settings screen, share a store
 * link or open the publisher's store page. onCreateView inflates the layout, starts every
 * animation, begins loading an interstitial ad and attaches one click listener per row. The flash
 * on the switch row loops by itself: startFlashAnimation registers this fragment as YoYo's end
 * callback, and call starts it again. The two static helpers read the system's default input
 * method and compare its package with this app's package.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.SettingsFragment;
import com.valdedor.mobile.korean.keyboard.korea.language.app.data.AdPreferences;

import java.util.ArrayList;

public class KeyboardSwitchFragment extends Fragment implements YoYo.AnimatorCallback {

    ImageView handImage;
    TextView titleText;
    TextView subtitleText;
    LinearLayout switchLayout;
    LinearLayout switchDetailsLayout;

    LinearLayout keyboardSettingsLayout;
    LinearLayout keyboardThemesLayout;
    LinearLayout moreAppsLayout;

    InputMethodManager inputMethodManager;

    AdPreferences settingsStore;

    InterstitialAd interstitialAd;

    /**
     * Static, so it is shared by every instance and outlives any one fragment. Each of the three
     * inner-class listeners below sets it to true, and nothing in this class resets it.
     */
    public static Boolean userInteracted = false;

    int retryCount = 0;
    int attemptCount = 0;
    ArrayList<String> entries = new ArrayList<>();

    /**
     * The setting holds a flattened component name, with the package and class joined by a slash,
     * so only the package part is compared. For example, "pkg/.ImeService" unflattens to package
     * "pkg" and matches when ourPackageName is "pkg". An empty or null value counts as not ours.
     */
    public static boolean isPackageDefaultIme(String defaultIme, String ourPackageName) {

        if (TextUtils.isEmpty(defaultIme)) {

            return false;
        }

        ComponentName componentName = ComponentName.unflattenFromString(defaultIme);

        return componentName.getPackageName().equals(ourPackageName);
    }

    public static boolean isOwnKeyboardDefault(Context context) {

        // Reads the secure setting that the platform uses for the current keyboard;
        // Settings.Secure.getString returns null when the key is absent.
        String defaultKeyboard = Settings.Secure.getString(context.getContentResolver(), "default_input_method");

        return isPackageDefaultIme(defaultKeyboard, context.getPackageName());
    }

    public static KeyboardSwitchFragment newInstance() {

        KeyboardSwitchFragment keyboardSwitchFragment = new KeyboardSwitchFragment();

        return keyboardSwitchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The interstitial is created and starts loading whenever the view is built, so each view
        // recreation requests a fresh ad.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        this.settingsStore = AdPreferences.getInstance(getContext());

        View view = inflater.inflate(R.layout.khmerkeyboard_activity_keyboad_switch, container, false);

        handImage = (ImageView) view.findViewById(R.id.act_keyboard_switch_iv_hand);

        // The hand image pulses for 100 repeats, starting one second after the view is built.
        YoYo.with(Techniques.Pulse).repeat(100).delay(1000).playOn(handImage);

        titleText = (TextView) view.findViewById(R.id.text1);
        subtitleText = (TextView) view.findViewById(R.id.text2);

        // Only the title is forced visible before its zoom-in; the subtitle keeps whatever
        // visibility the layout gives it.
        titleText.setVisibility(View.VISIBLE);

        // Both texts zoom in from opposite sides after the same one-second delay, so they enter
        // together.
        YoYo.with(Techniques.ZoomInLeft).repeat(0).pivot(0, 100).delay(1000).playOn(titleText);
        YoYo.with(Techniques.ZoomInRight).repeat(0).pivot(100, 1).delay(1000).playOn(subtitleText);

        switchLayout = (LinearLayout) view.findViewById(R.id.layout_switch);
        switchDetailsLayout = (LinearLayout) view.findViewById(R.id.layout_switch_details);
        keyboardSettingsLayout = (LinearLayout) view.findViewById(R.id.keyboard_settings);
        keyboardThemesLayout = (LinearLayout) view.findViewById(R.id.keyboard_themes);
        moreAppsLayout = (LinearLayout) view.findViewById(R.id.more_apps);

        new RateDialog(getActivity(), 6);

        // This call must come after switchLayout is looked up above, because startFlashAnimation
        // does nothing while that field is null.
        startFlashAnimation();

        // Logs "true" or "false" for whether this app's keyboard is currently the default; the
        // result does not change what the screen shows.
        Log.d("TAG", (isOwnKeyboardDefault(getActivity()) ? "true" : "false"));

        // Unlike the other three rows, whose inner-class listeners reach the fragment implicitly,
        // the enable row's listener is handed this fragment explicitly.
        switchLayout.setOnClickListener(new EnableClickListener(this));

        keyboardSettingsLayout.setOnClickListener(new KeyboardSettingsClickListener());
        // The row stored as keyboardThemesLayout opens the share chooser.
        keyboardThemesLayout.setOnClickListener(new ShareAppClickListener());
        moreAppsLayout.setOnClickListener(new MoreAppsClickListener());



        return view;
    }

    /**
     * YoYo calls this when the flash on the switch row ends, because startFlashAnimation passes
     * this fragment to onEnd.
     */
    @Override
    public void call(Animator animator) {
        startFlashAnimation();
    }

    // Called again from call() when the animation ends, so the flash keeps looping
    private void startFlashAnimation() {
        // The null check covers calls made before onCreateView assigns the row. Each run plays
        // Flash for 3500 ms with repeat(1) and then hands control back to call.
        if (switchLayout != null) {
            YoYo.with(Techniques.Flash).onEnd(this).duration(3500).repeat(1).playOn(switchLayout);
        }
    }

    /**
     * Looks up the input method service on every call and asks it to show the system's keyboard
     * chooser; nothing happens if the service is unavailable.
     */
    final void showInputMethodPicker() {

        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (this.inputMethodManager != null) {
            this.inputMethodManager.showInputMethodPicker();
        }
    }

    class ShareAppClickListener implements View.OnClickListener {
        ShareAppClickListener() {
        }

        /**
         * Sends a plain-text message whose store link is built from this app's package name. The
         * message goes through a chooser, so the user picks the target app.
         */
        public void onClick(View view) {
            KeyboardSwitchFragment.userInteracted = true;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            String appLink = "Download soft keyboard from the below link : \n http://play.google.com/store/apps/details?id=" + KeyboardSwitchFragment.this.getActivity().getPackageName();
            intent.putExtra("android.intent.extra.SUBJECT", "Subject here");
            intent.putExtra("android.intent.extra.TEXT", appLink);
            KeyboardSwitchFragment.this.startActivity(Intent.createChooser(intent, "Sharing Option"));
        }
    }

    class MoreAppsClickListener implements View.OnClickListener {
        MoreAppsClickListener() {
        }

        /**
         * Opens the publisher's store page with a VIEW intent; if no handler exists, the exception
         * is caught below instead of crashing the activity.
         */
        public void onClick(View view) {
            KeyboardSwitchFragment.userInteracted = true;
            try {
                KeyboardSwitchFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en")));
            } catch (ActivityNotFoundException e) {
                // This toast appears when no installed app can open the store link.
                Toast.makeText(KeyboardSwitchFragment.this.getActivity(), "Unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
    }

    class KeyboardSettingsClickListener implements View.OnClickListener {

        KeyboardSettingsClickListener() {
        }

        @Override
        public void onClick(View v) {

            KeyboardSwitchFragment.userInteracted = true;

            // SettingsFragment is shown by BottomActivity, which opens it first for a "val" extra.
            Intent intent = new Intent(KeyboardSwitchFragment.this.getActivity(), BottomActivity.class);
            intent.putExtra("val", "settings");
            KeyboardSwitchFragment.this.startActivity(intent);
        }
    }
}
