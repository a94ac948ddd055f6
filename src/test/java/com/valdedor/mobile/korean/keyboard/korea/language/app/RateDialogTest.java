/*
 * Builds RateDialog eighteen times on one activity with a threshold of 6. The loop counter is
 * never passed in, so each construction must advance a count kept between builds. A prompt is
 * expected only at the sixth and twelfth builds.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void promptShowsOnEverySixthCountUntilRated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int count = 1; count <= 18; count++) {
            // Clears the recorded dialogs, so a null latest dialog means that this build showed
            // none.
            ShadowDialog.reset();
            new RateDialog(activity, 6);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (count == 6) {
                // Declining at 6 closes the dialog without rating, so the prompt is expected again
                // six builds later, at 12.
                dialog.findViewById(R.id.btn_negative).performClick();
                assertFalse(dialog.isShowing());
            } else if (count == 12) {
                dialog.findViewById(R.id.btn_positive).performClick();
                // Positive is expected to start a view of this package's store page, which
                // Robolectric records instead of launching.
                assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                        shadowOf(activity).getNextStartedActivity().getDataString());
                assertFalse(dialog.isShowing());
            } else {
                // Not yet a sixth count, or rated at 12.
                assertNull(dialog);
            }
        }
        // Reads the flag from the private prefsFile preferences (mode 0) with false as the
        // default, so a missing flag fails the test.
        assertTrue(activity.getSharedPreferences("prefsFile", 0).getBoolean("isAppRated", false));
    }
}
