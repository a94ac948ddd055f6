/*
 * Handles bottom navigation taps for BottomActivity. Home and settings build a new fragment, store
 * it in the activity's currentFragment and break out to a transaction that replaces frame_layout.
 * More, share and unknown items start another activity or do nothing, then return early and leave
 * the shown fragment in place. Every path returns true, so the tapped item is shown as selected.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.SettingsFragment;
import com.valdedor.mobile.korean.keyboard.korea.language.app.util.FontSetter;

class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener
{
    final BottomActivity activity;

    BottomNavListener(BottomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                // Home also fetches the analytics instance into the activity's field. It builds a
                // RateDialog with interval 6, which counts this visit and appears on every sixth
                // count while the app is not marked rated. It then sets a font through FontSetter.
                this.activity.analytics= FirebaseAnalytics. getInstance(this.activity);
                new RateDialog(this.activity, 6);
                FontSetter. setFont(this.activity,"DEFAULT","fonts/simpo.ttf");

                // With this keyboard enabled the switch fragment is chosen, and break skips the
                // enable fragment below.
                if (this.activity.isKeyboardEnabled()) {
                    this.activity.currentFragment = KeyboardSwitchFragment.newInstance();
                    break;
                }

                this.activity.currentFragment = KeyboardEnableFragment.newInstance();

                break;

            case R.id.navigation_more:
                // Sets the static userInteracted flag on KeyboardSwitchFragment before leaving the
                // app, as the share case does too.
                KeyboardSwitchFragment.userInteracted = true;
                try {
                    // Opens a developer listing on the store website; if no app can handle the
                    // VIEW intent, a toast is shown instead.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=SUF+Productions")));
                    return true;
                }
                catch (ActivityNotFoundException localException) {
                    Toast.makeText(this.activity, "Unable to find market app", Toast.LENGTH_LONG).show();
                    return true;
                }

            case R.id.navigation_setting:
                this.activity.currentFragment = SettingsFragment.newInstance();

                break;

            case R.id.navigation_share:
                KeyboardSwitchFragment.userInteracted = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared link is built from this app's package name, and a chooser lets the
                // user pick the target app.
                String shareBody = "Download Urdu Keyboard for free : \n http://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                this.activity.startActivity(Intent.createChooser(sharingIntent, "Sharing Option"));
                return true;

            default:
                return true;
        }
        // Reached only from the home and settings cases, which break instead of returning.
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, this.activity.currentFragment);
        transaction.commit();
        return true;
    }
}
