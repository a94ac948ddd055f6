/*
 * Drives the keyboard settings screen. onCreateView hides the ad test controls, requests a native
 * ad at once, wires each row to an activity and mirrors three switches into KeyboardPreferences.
 * Picking a photo goes through a permission check, a gallery chooser and a fixed 16:9 crop, then
 * saves the cropped image's URI as a custom theme. A loaded ad is inflated into one shared frame.
 * The hidden refresh button is re-enabled when a non-video ad is shown, a video ad's playback ends
 * or the request fails. keyboardSettings, made in onCreateView, is shared by the switch listeners,
 * onResume and onActivityResult.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.valdedor.mobile.korean.keyboard.korea.language.app.Keyboard_ThemeActivity;
import com.valdedor.mobile.korean.keyboard.korea.language.app.R;
import com.valdedor.mobile.korean.keyboard.korea.language.app.WebViewClass;
import com.valdedor.mobile.korean.keyboard.korea.language.app.util.InterstitialAds;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.List;
import java.util.Locale;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    LinearLayout privacyLayout;
    LinearLayout helpLayout;
    LinearLayout themesLayout;
    LinearLayout photoLayout;
    LinearLayout keySoundLayout;
    /**
     * Set in onCreateView. Every later read relies on that having run, and only onResume checks it
     * for null.
     */
    KeyboardPreferences keyboardSettings;
    Switch keySoundSwitch;
    Switch vibrationSwitch;
    Switch suggestionsSwitch;


    /**
     * The hosting activity, captured in onCreateView and passed to the crop builder as its
     * context.
     */
    Context context;


    /**
     * Frames that receive inflated ad views. Each loaded listener clears its frame before adding a
     * new view.
     */
    FrameLayout appInstallAdContainer;
    FrameLayout contentAdContainer;

    // Hidden button, disabled while an ad request is running.
    private Button refreshButton;

    // Checkboxes that allow the user to choose ad format.
    private CheckBox appInstallCheckBox;
    private CheckBox contentCheckBox;
    private CheckBox startMutedCheckBox;

    // TextView used for displaying results.
    private TextView videoStatusView;
    /**
     * Plain factory; no arguments are put in a bundle.
     */
    public static SettingsFragment newInstance() {

        return new SettingsFragment();

    }
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.khmerkeyboard_activity_settings,container,false);





        appInstallAdContainer = (FrameLayout) layout.findViewById(R.id.fl_adplaceholder);
        // Both containers are bound to the same frame, so whichever ad type loads last replaces
        // the other.
        contentAdContainer = (FrameLayout) layout.findViewById(R.id.fl_adplaceholder);
        context = getActivity();

        // These views must be found before requestAds runs, because it reads the checkboxes and
        // disables the refresh button.
        refreshButton = (Button) layout.findViewById(R.id.btn_refresh);
        appInstallCheckBox = (CheckBox) layout.findViewById(R.id.cb_appinstall);
        contentCheckBox = (CheckBox) layout.findViewById(R.id.cb_content);
        startMutedCheckBox = (CheckBox) layout.findViewById(R.id.cb_start_muted);
        videoStatusView = (TextView) layout.findViewById(R.id.tv_video_status);


        // The test controls stay in the layout but are hidden. Their checked states still decide
        // what requestAds asks for.
        refreshButton.setVisibility(View.INVISIBLE);
        appInstallCheckBox.setVisibility(View.INVISIBLE);
        contentCheckBox.setVisibility(View.INVISIBLE);
        startMutedCheckBox.setVisibility(View.INVISIBLE);
        videoStatusView.setVisibility(View.INVISIBLE);

        // The checkboxes are never toggled in this code, so the formats come from their state in
        // the layout. If both are unchecked, only a toast appears and no ad is requested.
        requestAds(appInstallCheckBox.isChecked(), contentCheckBox.isChecked());

        privacyLayout = (LinearLayout) layout.findViewById(R.id.layout_privacy);
        helpLayout = (LinearLayout) layout.findViewById(R.id.layout_help);
        themesLayout = (LinearLayout) layout.findViewById(R.id.layout_keyboard_themes);
        photoLayout = (LinearLayout) layout.findViewById(R.id.layout_keyboard_photo);
        keySoundLayout = (LinearLayout) layout.findViewById(R.id.layout_key_sound);
        keySoundSwitch = (Switch) layout.findViewById(R.id.switch_key_sound);
        vibrationSwitch = (Switch) layout.findViewById(R.id.switch_key_vibration);
        suggestionsSwitch = (Switch) layout.findViewById(R.id.switch_show_suggestions);


        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With permission, the gallery chooser opens under request code 1. Without it, the
                // same code asks for the permission, and onRequestPermissionsResult opens the
                // chooser on a grant.
                if(hasStoragePermission()) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 1);
                }
                else {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            1); }
            }
        });
     // Help, privacy and key sound share this fragment's onClick, which switches on the clicked
     // view's id.
     helpLayout.setOnClickListener(this);
       privacyLayout.setOnClickListener(this);
       // This row gets its own listener, which opens the theme activity with no interstitial load.
       themesLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent i = new Intent(getActivity(),Keyboard_ThemeActivity.class);
               startActivity(i);
           }
       });
        keySoundLayout.setOnClickListener(this);


        // The switches are set from stored values before their listeners are attached, so
        // restoring them does not write back to preferences.
        keyboardSettings = new KeyboardPreferences(getActivity());
        keySoundSwitch.setChecked(keyboardSettings.isKeySoundEnabled());
        vibrationSwitch.setChecked(keyboardSettings.isKeyVibrateEnabled());
        suggestionsSwitch.setChecked(keyboardSettings.isSuggestionsEnabled());


        keySoundSwitch.setOnCheckedChangeListener(new KeySoundCheckedListener());
        vibrationSwitch.setOnCheckedChangeListener(new VibrationCheckedListener());
        suggestionsSwitch.setOnCheckedChangeListener(new SuggestionsCheckedListener());

        return layout;
    }



    @Override
    public void onResume() {
        try {
            super.onResume();
            // Reapplies the chosen keyboard font to the three switches each time the screen
            // returns, so a font changed elsewhere shows up here.
            if (keyboardSettings != null && keyboardSettings.getFontName() != null) {
                AssetManager am = getActivity().getAssets();
                // The folder is the part before the first dash. For example, "Sample-Bold" becomes
                // fonts/Sample/Sample-Bold.ttf, and a name with no dash uses the whole name for
                // both.
                String fn = "fonts/" + keyboardSettings.getFontName().split("-")[0] + "/" + keyboardSettings.getFontName() + ".ttf";
                Typeface myFont = Typeface.createFromAsset(am, fn);
                keySoundSwitch.setTypeface(myFont);
                vibrationSwitch.setTypeface(myFont);
                suggestionsSwitch.setTypeface(myFont);
            }
        } catch (RuntimeException e) {

        }
    }
    @Override
    public void onClick(View v) {
        // Rows that load an interstitial first leave their target in intent to start after the
        // switch. Privacy starts at once and leaves intent null, so nothing starts twice, and an
        // unlisted id also does nothing.
        Intent intent = null;
        switch (v.getId()) {

            case R.id.layout_key_sound:
                InterstitialAds.loadInterstitialAd(getActivity());
                intent = new Intent(getActivity(), Keyboard_SoundSettingsActivity.class);
                break;

            case R.id.layout_privacy:
                startActivity(new Intent(getActivity(), WebViewClass.class));
                break;
            case R.id.layout_keyboard_themes:
                InterstitialAds.loadInterstitialAd(getActivity());
                intent = new Intent(getActivity(), Keyboard_ThemeActivity.class);
                break;

            case R.id.layout_help:
                InterstitialAds.loadInterstitialAd(getActivity());
                intent = new Intent(getActivity(), Keyboard_HelpActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches the request made from the photo row. A grant continues into the same
            // chooser that row opens directly.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission granted: open the image picker.
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 1);
                } else {

                    Toast.makeText(getActivity(), "Permission denied to write your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
    /**
     * Each of the three checked listeners writes its switch's new state straight to preferences,
     * with no other effect.
     */
    class VibrationCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            keyboardSettings.setKeyVibrateEnabled(arg1);
        }
    }

    /**
     * Returns true only when the permission named in the call is granted.
     */
    private boolean hasStoragePermission() {
        int res = android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (res == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    class KeySoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            keyboardSettings.setKeySoundEnabled(arg1);
        }
    }
    class SuggestionsCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            keyboardSettings.setSuggestionsEnabled(arg1);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handling crop image over here after.
        if (requestCode == 1 && resultCode == android.app.Activity.RESULT_OK) {
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropBuilder.setAspectRatio(16,9);
            cropBuilder.setFixAspectRatio(true);
            cropBuilder.setMultiTouchEnabled(true);
            cropBuilder.start(context, SettingsFragment.this);
        }
        // The result under code 203 is read with CropImage.getActivityResult. The custom flag is
        // set first, then the URI string is stored as the theme.
        if (requestCode == 203 && resultCode == android.app.Activity.RESULT_OK) {
            Uri resultUri = CropImage.getActivityResult(data).getUri();

            keyboardSettings.setCustomTheme(true);
            keyboardSettings.setTheme(resultUri.toString());
            Toast.makeText(getActivity(), "Theme has been updated successfully", Toast.LENGTH_SHORT).show();
            InterstitialAds.loadInterstitialAd(getActivity());
        }

    }


    /**
     * Runs when an app-install ad arrives. It inflates the ad layout without a parent, fills it,
     * then swaps it into the frame.
     */
    class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
        @Override
        public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
            NativeAppInstallAdView adView =
                    (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.khmerkeyboard_ad_app_install, null);
            populateAppInstallAd(ad, adView);
            appInstallAdContainer.removeAllViews();
            appInstallAdContainer.addView(adView);
        }
    }


    /**
     * Listener that's called when a content ad is loaded.
     */
    class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
        @Override
        public void onContentAdLoaded(NativeContentAd ad) {
            // Any exception while inflating or filling is swallowed, so a failed content ad just
            // leaves the frame without a new view.
            try {
                NativeContentAdView adView = (NativeContentAdView) getActivity().getLayoutInflater().
                        inflate(R.layout.khmerkeyboard_ad_content, null);
                populateContentAd(ad, adView);
                contentAdContainer.removeAllViews();
                contentAdContainer.addView(adView);
            }
            catch(Exception r) {
            }

        }
    }
    /**
     * Builds one AdLoader for the requested formats, applies the muted-start choice to video, and
     * sends a single request. The refresh button stays disabled until a listener or populate
     * method re-enables it.
     */
    private void requestAds(boolean isAppInstallRequested, boolean isContentRequested) {
        // When neither format is requested, nothing is loaded and the refresh button keeps its
        // current state.
        if (!(isAppInstallRequested || isContentRequested)) {
            Toast.makeText(getActivity(),
                    "At least one ad format must be checked to request an ad.",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        refreshButton.setEnabled(false);

        // The ad unit id comes from the native_ad string resource.
        AdLoader.Builder builder =
                new AdLoader.Builder(getActivity(), getString(R.string.native_ad));
        if (isAppInstallRequested) {
            builder.forAppInstallAd(new AppInstallAdLoadedListener());
        }
        if (isContentRequested) {
            builder.forContentAd(new ContentAdLoadedListener());
        }

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();


        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
        videoOptions.setStartMuted(startMutedCheckBox.isChecked());
        adOptions.setVideoOptions(videoOptions.build());

        builder.withNativeAdOptions(adOptions.build());

        builder.withAdListener(new AdListenerImpl());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // The status line is cleared now, and the populate methods or the video callback fill it
        // later.
        videoStatusView.setText("");
    }

    /**
     * Only failure is handled here; on success the populate methods or the video callback
     * re-enable refresh.
     */
    class AdListenerImpl extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            refreshButton.setEnabled(true);
        }
    }
    /**
     * Attached to every app-install ad's video controller. For a video ad, refresh waits for this
     * callback at playback end.
     */
    class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {
        @Override
        public void onVideoEnd() {
            refreshButton.setEnabled(true);
            videoStatusView.setText("Video status: Video playback has ended.");
            super.onVideoEnd();
        }
    }
    /**
     * Registers each asset view with the ad view, fills texts and icon, chooses the media view or
     * the first image, and hides missing optional assets. setNativeAd comes last, after every view
     * is registered.
     */
    private void populateAppInstallAd(NativeAppInstallAd ad,
                                      NativeAppInstallAdView adView) {
        // Get the video controller for the ad.
        VideoController vc = ad.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoEndCallback());

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // Show the media view for video ads, otherwise the first image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            // For example, a 16:9 video reports about 1.78 and shows "Ad contains a 1.78:1 video
            // asset."
            videoStatusView.setText(String.format(Locale.getDefault(),
                    "Video status: Ad contains a %.2f:1 video asset.",
                    vc.getAspectRatio()));
        } else {
            // Image ads show the first image and re-enable refresh at once, since no video end
            // will follow.
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = ad.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());

            refreshButton.setEnabled(true);
            videoStatusView.setText("Video status: Ad does not contain a video asset.");
        }

        // Optional assets are hidden when missing.
        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }



        // Register the populated view with the ad.
        adView.setNativeAd(ad);
    }
    /**
     * Content ads are treated as having no video, so the status line and refresh are settled
     * first. The assets are then bound as in the app-install case.
     */
    private void populateContentAd(NativeContentAd ad,
                                   NativeContentAdView adView) {
        videoStatusView.setText("Video status: Ad does not contain a video asset.");
        refreshButton.setEnabled(true);

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());

        List<NativeAd.Image> images = ad.getImages();
        // An empty image list leaves the image view as it was inflated.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Hide the logo view when the ad has no logo.
        NativeAd.Image logoImage = ad.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // The ad is registered only after all asset views are set and filled.
        adView.setNativeAd(ad);
    }
}
