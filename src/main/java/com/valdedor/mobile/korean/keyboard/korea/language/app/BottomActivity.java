/*
 * Main screen that hosts one fragment in frame_layout under a bottom navigation bar. onCreate
 * picks the first fragment, and BottomNavListener later swaps it through the shared
 * currentFragment field. Back passes through a counter in the "counterad" preferences, shared with
 * AdActivity_, before the exit dialog offers exit, stay or rate.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.SettingsFragment;

import java.util.List;

public class BottomActivity extends AppCompatActivity
{
    /**
     * The fragment last placed in frame_layout; it is written both by onCreate and by
     * BottomNavListener.
     */
    android.support.v4.app.Fragment currentFragment = null;
    InputMethodManager inputMethodManager;
    String packageName;
    FirebaseAnalytics analytics;
    AdManager adManager;


    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavListener(this);

    /**
     * Walks the enabled input methods and returns true at the first one whose package equals this
     * app's package, meaning this keyboard is switched on in system settings. An empty list gives
     * false. As a side effect it stores the package name and the manager in fields.
     */
    public boolean isKeyboardEnabled()
    {
        packageName = getPackageName();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> mInputMethodProperties = inputMethodManager.getEnabledInputMethodList();

        final int N = mInputMethodProperties.size();
        for (int i = 0; i < N; i++)
        {
            InputMethodInfo imi = mInputMethodProperties.get(i);
            if (imi.getPackageName().equals(packageName))
            {
                return true;
            }
        }
        return false;
    }


    public void showExitDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(BottomActivity.this);
        builder.setMessage("Are you sure you want to exit?");
        // With cancel turned off, Back and outside taps do not dismiss the dialog, so one of the
        // three buttons must be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok",new ExitClickListener());
        builder.setNegativeButton("No", new NoClickListener());
        builder.setNeutralButton("Rate us", new RateClickListener());

        // Create the alert dialog
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed()
    {
        // When ads are on, the stored counter alternates. Trace: empty stores "1" and shows the
        // dialog; "1" stores "0" and shows the dialog; "0" opens AdActivity_, which stores "1". So
        // successive presses give dialog, dialog, ad, dialog, ad, and so on.
        if(this.adManager.shouldShowAd()) {
            SharedPreferences prefs = getSharedPreferences("counterad", 0);
            String restoredText = prefs.getString("counter", "");
            if (restoredText.equals("")) {
                SharedPreferences.Editor editor = getSharedPreferences("counterad", 0).edit();
                editor.putString("counter", "1");
                editor.apply();
            } else {
                int i = 1;
                prefs = getSharedPreferences("counterad", 0);
                restoredText = prefs.getString("counter", "");
                // "1" keeps i at 1, and any other number gives 0. A non-numeric stored value would
                // make parseInt throw.
                if (Integer.parseInt(restoredText) == 1)
                    i = 1;
                else i = 0;

                if (i ==0)
                {
                    Intent intent = new Intent(BottomActivity.this, AdActivity_.class);
                    startActivity(intent);
                    // Returning here skips the exit dialog for this press.
                    return;
                }
                else {
                    // Here i is always 1: "0" is stored, so the next Back opens the ad screen.
                    SharedPreferences.Editor editor = getSharedPreferences("counterad", 0).edit();
                    editor.putString("counter", "0");
                    editor.apply();
                }


            }
        }

        // Reached when ads are off, or after the counter was updated without opening the ad
        // screen.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khmerkeyboard);
        // Must be set before any Back press, because onBackPressed calls shouldShowAd() on it.
        adManager = new AdManager(this);
        BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(navListener);

        // Any non-null "val" extra, even an empty one, selects the settings fragment.
        String themeName=getIntent().getStringExtra("val");
        if(themeName!=null){
            currentFragment = SettingsFragment.newInstance();
        }
        else {
            if (isKeyboardEnabled()) {
                currentFragment = KeyboardSwitchFragment.newInstance();
            } else {
                currentFragment = KeyboardEnableFragment.newInstance();
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever frame_layout held, so only one fragment is shown at a time.
        transaction.replace(R.id.frame_layout, currentFragment);
        transaction.commit();
    }

    class RateClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // Opens this app's own store page, falling back to the web address when no app
                // handles market: links.
                Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
                startActivity(marketIntent);
            }
        }
    }

    class NoClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick (DialogInterface dialog,int which){
            //Do nothing
        }
    }

    class ExitClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick (DialogInterface dialog,int which){
            // AlertDialog buttons dismiss the dialog themselves, so "No" needs no code, while "Ok"
            // also finishes the activity.
            BottomActivity.this.finish();
        }
    }
}
