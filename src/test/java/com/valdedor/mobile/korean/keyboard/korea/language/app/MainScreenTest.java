/*
 * Robolectric tests of the launch screen, the main screen's fragments and bottom tabs, the exit
 * dialog and the ad screen. Frames are paused before each test and the clock is moved in 100 ms
 * steps by idle; the static userInteracted flag is reset after each test. Helpers build a main
 * screen from an intent, read the fragment in frame_layout after idling, register this keyboard as
 * enabled, and take the next recorded activity start.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.SettingsFragment;
import com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard.SoftKeyboard;
import com.valdedor.mobile.korean.keyboard.korea.language.app.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static final String LISTING = "https://play.google.com/store/apps/details?id=";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pauseFrames() {
        // The switch screen's flash restarts itself at each end: frames run only as idle() moves
        // the clock.
        ShadowChoreographer.setPaused(true);
    }

    static void idle() {
        // Moves the main looper's clock 100 ms, running what was posted within that time, such as
        // fragment transactions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void forgetUse() {
        KeyboardSwitchFragment.userInteracted = false;
    }

    static void enableKeyboard(Application app) {
        // A one-entry enabled list with this package and SoftKeyboard's class is what the screens
        // check to treat the keyboard as enabled.
        shadowOf((InputMethodManager) app.getSystemService(Application.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), SoftKeyboard.class.getName(), "Korean", null)));
    }

    static BottomActivity main(Intent intent) {
        return Robolectric.buildActivity(BottomActivity.class, intent).setup().get();
    }

    static Fragment shown(BottomActivity activity) {
        // Fragment changes are posted, so the looper is idled before the lookup.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launchScreenTapOpensMainScreenAndFinishes() {
        First_screen screen = Robolectric.buildActivity(First_screen.class).setup().get();
        screen.findViewById(R.id.imgView2).performClick();
        assertEquals(BottomActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mainScreenShowsEnableSwitchOrSettings() {
        Intent intent = new Intent(app, BottomActivity.class);
        assertTrue(shown(main(intent)) instanceof KeyboardEnableFragment);
        // Any val extra, even an empty string, opens the settings fragment.
        assertTrue(shown(main(new Intent(intent).putExtra("val", ""))) instanceof SettingsFragment);
        enableKeyboard(app);
        // Same intent as the first check; only the enabled list differs.
        assertTrue(shown(main(intent)) instanceof KeyboardSwitchFragment);
    }

    @Test
    public void bottomNavigationTabs() {
        BottomActivity activity = main(new Intent(app, BottomActivity.class));
        BottomNavigationView nav = (BottomNavigationView) activity.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_setting);
        assertTrue(shown(activity) instanceof SettingsFragment);

        enableKeyboard(app);
        // Kept to show that opening the home tab swaps Typeface.DEFAULT for a new object.
        Typeface font = Typeface.DEFAULT;
        int count = new PrefsManager(app).getCount();
        nav.setSelectedItemId(R.id.navigation_home);
        assertTrue(shown(activity) instanceof KeyboardSwitchFragment);
        // One count for the tab, one for the switch screen.
        assertEquals(count + 2, new PrefsManager(app).getCount());
        assertNotSame(font, Typeface.DEFAULT);
        // Discards the start recorded while on the home tab, so the next call reads the share
        // tab's.
        next();

        nav.setSelectedItemId(R.id.navigation_share);
        // The share tab starts a chooser; the inner intent's text carries the listing.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        nav.setSelectedItemId(R.id.navigation_more);
        assertEquals("https://play.google.com/store/apps/developer?id=SUF+Productions", next().getDataString());
        assertTrue(KeyboardSwitchFragment.userInteracted);
        // From here, a start that no installed activity can handle fails, as on a device with no
        // store app, and the screen shows a toast instead.
        shadowOf(app).checkActivities(true);
        nav.setSelectedItemId(R.id.navigation_more);
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns true when Back started the ad screen, and false when it showed the exit dialog,
     * which is dismissed so the next call starts clean.
     */
    boolean backOpensAdScreen(BottomActivity activity) {
        activity.onBackPressed();
        Intent started = next();
        if (started == null) {
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        }
        assertEquals(AdActivity_.class.getName(), started.getComponent().getClassName());
        // Building the ad screen runs its onCreate, which the last test shows flipping the stored
        // counter, so later Back presses depend on this step.
        Robolectric.buildActivity(AdActivity_.class, started).setup();
        return true;
    }

    @Test
    public void backShowsExitDialogUntilARowIsUsedThenAdScreenEveryOtherTime() {
        BottomActivity activity = main(new Intent(app, BottomActivity.class));
        // Before any row or tab sends the user out, Back always gives the dialog.
        assertFalse(backOpensAdScreen(activity));
        assertFalse(backOpensAdScreen(activity));
        assertFalse(backOpensAdScreen(activity));

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        // The more tab marks the app as used; its store start is discarded.
        next();
        // From here the ad screen comes on the third Back and then on every second one, following
        // the counter.
        assertFalse(backOpensAdScreen(activity));
        assertFalse(backOpensAdScreen(activity));
        assertTrue(backOpensAdScreen(activity));
        assertFalse(backOpensAdScreen(activity));
        assertTrue(backOpensAdScreen(activity));
    }

    @Test
    public void exitDialogButtons() {
        BottomActivity activity = main(new Intent(app, BottomActivity.class));
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Neutral opens this app's store page and leaves the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Button handling is posted, so the looper runs before checking.
        idle();
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the positive button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adScreenTogglesCounterCloseReturnsInstallOpensListing() {
        // commit writes synchronously, so the ad screen reads 0 when it starts.
        app.getSharedPreferences("counterad", 0).edit().putString("counter", "0").commit();
        AdActivity_ ad = Robolectric.buildActivity(AdActivity_.class).setup().get();
        // Opening the ad screen turns a stored 0 into 1.
        assertEquals("1", app.getSharedPreferences("counterad", 0).getString("counter", ""));

        ad.findViewById(R.id.install).performClick();
        // With checking off, the market link is recorded even though nothing handles it.
        assertEquals("market://details?id=com.neontechs.batteryhealthdoctor", next().getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(LISTING + "com.neontechs.batteryhealthdoctor"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered for the web listing only, so once checking is on, the market
        // link fails and the screen falls back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        ad.findViewById(R.id.install).performClick();
        assertEquals(web.getDataString(), next().getDataString());

        ad.findViewById(R.id.close).performClick();
        // Close only finishes the ad screen.
        assertTrue(ad.isFinishing());
    }
}
