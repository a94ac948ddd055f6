/*
 * Builds its preference screen in code: a screen, one category on it and one entry in that
 * category, whose intent opens the system's subtype settings for this input method. Tapping the
 * entry starts that intent; nothing is stored. The title setters use fields made in onCreate, so
 * they only work after it has run.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;

import com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard.SoftKeyboard;

/**
 * Settings page with one category holding one entry, which opens the system's language (subtype)
 * settings for this input method. Subclasses give the titles.
 */
public class LanguageSettingsFragment extends PreferenceFragment {
    private PreferenceCategory languageCategory;
    private Preference languagePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        setPreferenceScreen(screen);
        languageCategory = new PreferenceCategory(context);
        screen.addPreference(languageCategory);
        languagePicker = new Preference(context);
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS);
        // flattenToShortString writes a class inside the app's package in short form,
        // package/.keyboard.SoftKeyboard, which is the id the tests check.
        intent.putExtra(Settings.EXTRA_INPUT_METHOD_ID,
                new ComponentName(context, SoftKeyboard.class).flattenToShortString());
        languagePicker.setIntent(intent);
        languageCategory.addPreference(languagePicker);
    }

    public void setLanguageCategoryTitle(int resId) {
        languageCategory.setTitle(resId);
    }

    public void setLanguagePickerTitle(int resId) {
        languagePicker.setTitle(resId);
    }
}
