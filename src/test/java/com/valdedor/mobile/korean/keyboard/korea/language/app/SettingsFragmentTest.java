/*
 * Drives BottomActivity under Robolectric and checks its settings screen: three switches that
 * write KeyboardPreferences, rows that start other activities, and a photo row. That row asks for
 * storage permission, opens an image picker, crops the pick and stores it as a custom theme. JUnit
 * makes a new test instance per method, so the field initializers give each test a fresh screen.
 * Every click idles the main looper, so posted work has run before the assertions read preferences
 * or started intents.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.Switch;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Built on the application context, so it reads the same preferences the screen is expected to
     * write.
     */
    KeyboardPreferences prefs = new KeyboardPreferences(RuntimeEnvironment.getApplication());
    BottomActivity activity = open();
    ShadowActivity shadow = shadowOf(activity);

    BottomActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomActivity.class).putExtra("val", "");
        return Robolectric.buildActivity(BottomActivity.class, intent).setup().get();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main thread before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean checked(int id) {
        // Opens a new screen rather than reading this one, so the state shown must come from
        // storage, not from the earlier clicks.
        return ((Switch) open().findViewById(id)).isChecked();
    }

    @Test
    public void switchesSaveEachValueAndAdRequestReenablesRefresh() {
        // By the time setup returns, refresh is expected to be enabled, so the screen's ad request
        // has already finished.
        assertTrue(activity.findViewById(R.id.btn_refresh).isEnabled());
        // All three settings start on. After sound is turned off, vibration and suggestions are
        // still expected on, so each switch touches only its own value.
        click(R.id.switch_key_sound);
        assertFalse(prefs.isKeySoundEnabled());
        assertTrue(prefs.isKeyVibrateEnabled() && prefs.isSuggestionsEnabled());
        click(R.id.switch_key_vibration);
        assertFalse(prefs.isKeyVibrateEnabled());
        assertTrue(prefs.isSuggestionsEnabled());
        click(R.id.switch_show_suggestions);
        // A second click on sound turns it back on, which shows that the switch toggles rather
        // than only clearing.
        click(R.id.switch_key_sound);
        assertFalse(prefs.isSuggestionsEnabled());
        assertTrue(prefs.isKeySoundEnabled());
        // A new screen shows the stored values.
        assertTrue(checked(R.id.switch_key_sound));
        assertFalse(checked(R.id.switch_key_vibration) || checked(R.id.switch_show_suggestions));
    }

    @Test
    public void rowsOpenTheirScreens() {
        int[] rows = {R.id.layout_keyboard_themes, R.id.layout_key_sound, R.id.layout_help, R.id.layout_privacy};
        Class<?>[] screens = {Keyboard_ThemeActivity.class, Keyboard_SoundSettingsActivity.class,
                Keyboard_HelpActivity.class, WebViewClass.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            // Rows and screens are parallel arrays. Reading the queue consumes the intent, and the
            // second read must be null, so each click starts exactly one activity and the next row
            // starts clean.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            assertNull(shadow.getNextStartedActivity());
        }
    }

    @Test
    public void pickedPhotoIsCroppedToSixteenByNineAndStoredAsCustomTheme() throws Exception {
        // With the permission granted up front, the row goes straight to the picker and skips the
        // request flow tested below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.layout_keyboard_photo);
        // A cancelled pick crops nothing.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled result must not start the cropper.
        assertNull(shadow.getNextStartedActivityForResult());

        click(R.id.layout_keyboard_photo);
        IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The started intent wraps the pick in EXTRA_INTENT, as a chooser does, and the inner
        // intent asks for any image type.
        assertEquals("image/*", ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File photo = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A square 400 by 400 PNG makes the crop ratio show up in the stored size.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        IntentForResult crop = shadow.getNextStartedActivityForResult();
        // Only the low 16 bits hold the request code, because a support fragment's
        // startActivityForResult puts its own index in the upper bits.
        assertEquals(203, crop.requestCode & 0xffff);
        // Runs the real cropper on the crop intent and hands its result code and data back to the
        // screen.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get());
        shadow.receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
        assertTrue(prefs.isCustomTheme());
        Bitmap theme = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(Uri.parse(prefs.getTheme())));
        assertEquals(400, theme.getWidth());
        // A 16:9 crop at full width keeps 400 pixels across and gives 400 × 9 / 16 = 225 pixels
        // down.
        assertEquals(225, theme.getHeight());
    }

    @Test
    public void photoWithoutPermissionAsksThenTellsDenialOrOpensPicker() {
        // Denied first, then granted. After the loop, activity and shadow refer to the granted
        // screen, which is what click uses.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            // The platform takes one request at a time, so each answer goes to a new screen.
            activity = open();
            shadow = shadowOf(activity);
            click(R.id.layout_keyboard_photo);
            // Robolectric records the permission request as a started activity with this action.
            // Reading it takes it off the queue before the picker check.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
        }
        assertEquals("Permission denied to write your External storage", ShadowToast.getTextOfLatestToast());
        // The granted screen is expected to open the picker once and start nothing after it.
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertNull(shadow.getNextStartedActivity());
    }
}
