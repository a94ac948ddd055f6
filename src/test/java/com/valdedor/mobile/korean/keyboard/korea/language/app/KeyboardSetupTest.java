/*
 * Robolectric tests of the main screen's enable and switch rows. The input method picker is
 * replaced by a shadow that only records the call, and the static userInteracted flag is reset
 * after each test so one test's taps don't carry into the next. tapEnable drives one round of the
 * enable flow and returns the settings intent, which each test then answers with receiveResult.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyboardSetupTest.PickerShadow.class)
public class KeyboardSetupTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Records the picker, which the system would show. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    @After
    public void forgetUse() {
        KeyboardSwitchFragment.userInteracted = false;
    }

    /** Taps layout_enable; returns the input method settings started for result, checking the help over them. */
    Intent tapEnable(BottomActivity activity) {
        // Robolectric does not open started activities; it only records them, and the test takes
        // them with getNextStartedActivity.
        activity.findViewById(R.id.layout_enable).performClick();
        // The tada animation plays before anything opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Most recent first: the help dialog over the input method settings.
        Intent help = shadowOf(app).getNextStartedActivity();
        assertTrue((help.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The dialog is built by hand from the recorded intent so its button can be pressed.
        Activity dialog = Robolectric.buildActivity(AlertDialogActivity.class, help).setup().get();
        dialog.findViewById(R.id.btn_ok_got_it).performClick();
        assertTrue(dialog.isFinishing());
        Intent settings = shadowOf(app).getNextStartedActivity();
        // This is the intent the screen started for a result, so it can be answered with
        // receiveResult.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", settings.getAction());
        return settings;
    }

    @Test
    public void enableFlowOpensInputSettingsWithHelpDialogThenMainScreenOnceEnabled() {
        BottomActivity activity = MainScreenTest.main(new Intent(app, BottomActivity.class));
        // Back from the settings without enabling it: the screen stays.
        shadowOf(activity).receiveResult(tapEnable(activity), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        Intent settings = tapEnable(activity);
        // Enabled while the settings are open, before the result comes back, as a user would do
        // it.
        MainScreenTest.enableKeyboard(app);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Once enabled, the screen starts a fresh main screen and finishes itself.
        assertEquals(BottomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchScreenRows() {
        // The flash restarts itself at each end: frames run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
        MainScreenTest.enableKeyboard(app);
        BottomActivity activity = MainScreenTest.main(new Intent(app, BottomActivity.class));
        activity.findViewById(R.id.layout_switch).performClick();
        // The switch row asks for the system picker and counts as leaving the app, which lets Back
        // offer the ad screen.
        assertTrue(PickerShadow.pickerShown);
        assertTrue(KeyboardSwitchFragment.userInteracted);

        activity.findViewById(R.id.keyboard_settings).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        // The settings row's intent is launched as a new main screen to see which fragment it
        // shows.
        assertTrue(MainScreenTest.shown(MainScreenTest.main(settings)) instanceof SettingsFragment);

        activity.findViewById(R.id.keyboard_themes).performClick();
        // The themes row starts a chooser; the share intent inside it carries the store listing in
        // its text.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        activity.findViewById(R.id.more_apps).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }
}
