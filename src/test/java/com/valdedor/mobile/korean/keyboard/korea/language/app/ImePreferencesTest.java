/*
 * Robolectric test of the keyboard settings activity: it checks the toolbar title, the page's two
 * top entries with a language category holding one entry, the activity each row starts, and that
 * the toolbar's Back button finishes the screen.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard.ImePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImePreferencesTest {

    @Test
    public void opensWithToolbarAndEntriesThatOpenTheirScreens() {
        ImePreferences screen = Robolectric.buildActivity(ImePreferences.class).setup().get();
        // Three parents up from the list is the layout whose first child is the toolbar; the test
        // breaks if that nesting changes.
        View root = (View) screen.findViewById(android.R.id.list).getParent().getParent().getParent();
        Toolbar bar = (Toolbar) ((ViewGroup) root).getChildAt(0);
        assertEquals(screen.getString(R.string.settings_name), bar.getTitle());

        PreferenceFragment page = (PreferenceFragment) screen.getFragmentManager().getFragments().get(0);
        // Two top-level items: the language category and the app-settings entry.
        assertEquals(2, page.getPreferenceScreen().getPreferenceCount());
        PreferenceGroup languages = (PreferenceGroup) page.getPreferenceScreen().getPreference(0);
        assertEquals(screen.getString(R.string.language_selection_title), languages.getTitle());
        assertEquals(1, languages.getPreferenceCount());
        assertEquals(screen.getString(R.string.select_language), languages.getPreference(0).getTitle());

        // Rows: 0 the category, 1 its language entry, 2 the app-settings entry.
        ListView list = page.getListView();
        // The tapped row's intent is started by the fragment, and the shadow records it instead of
        // opening it.
        list.performItemClick(null, 1, 1);
        Intent subtypes = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS, subtypes.getAction());
        assertEquals(screen.getPackageName() + "/.keyboard.SoftKeyboard",
                subtypes.getStringExtra(Settings.EXTRA_INPUT_METHOD_ID));
        list.performItemClick(null, 2, 2);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        // Only the class and the presence of val are checked, not its value.
        assertEquals(BottomActivity.class.getName(), settings.getComponent().getClassName());
        assertNotNull(settings.getStringExtra("val"));

        for (int i = 0; i < bar.getChildCount(); i++) {
            // The navigation button is found by its content description rather than by an id.
            if ("Back".equals(bar.getChildAt(i).getContentDescription())) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
