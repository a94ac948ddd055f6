/*
 * Keeps the keyboard's appearance, sound and typing switches in one private SharedPreferences
 * file. The constructor creates a single editor that every setter shares. Each setter puts one
 * value and calls apply, so the change is visible in memory at once and reaches disk in the
 * background. Getters fall back to fixed defaults when a key has never been written.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyboardPreferences {
    private final String customThemeKey = "isCustomTheme";
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * getTheme reads the literal "theme" while setTheme writes through this field, so the two must
     * keep the same text.
     */
    private final String themeKey = "theme";

    public KeyboardPreferences(Context context) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE. Every KeyboardPreferences instance opens this same named file,
        // so values written by one instance are seen by the others.
        this.preferences = context.getSharedPreferences("urdudictionary.com.sampleuser.mykeyboard.prefs", 0);
        this.editor = this.preferences.edit();
    }

    Context context;

    /**
     * Returns null until a font name is written; this class has no setter for it.
     */
    public String getFontName() {
        return this.preferences.getString("fontName", null);
    }

    public String getLastOpenedKeyboard() {
        // Defaults to "urdu" when no keyboard has been recorded yet.
        return this.preferences.getString("lastOpenedKeyboard", "urdu");
    }

    public String getSoundName() {
        // A null result means no sound file has been chosen yet.
        return this.preferences.getString("soundName", null);
    }

    public String getTextColor() {
        return this.preferences.getString("textColor", "white");
    }

    public String getTheme() {
        // Defaults to "ic_5" until setTheme stores a value.
        return this.preferences.getString("theme", "ic_5");
    }

    public boolean isCustomTheme() {
        return this.preferences.getBoolean(this.customThemeKey, false);
    }

    /**
     * Key sound, vibration and suggestions all default to on until first set.
     */
    public boolean isKeySoundEnabled() {
        return this.preferences.getBoolean("isKeySoundEnable", true);
    }

    public boolean isKeyVibrateEnabled() {
        return this.preferences.getBoolean("isKeyVibrateEnable", true);
    }

    public boolean isSuggestionsEnabled() {
        return this.preferences.getBoolean("isSuggestionsEnable", true);
    }

    /**
     * apply reports no failure. Like every setter below, this reuses the editor from the
     * constructor, so values put by one setter are written together with the next apply.
     */
    public void setCustomTheme(boolean z) {
        this.editor.putBoolean(this.customThemeKey, z);
        this.editor.apply();
    }

    public void setKeySoundEnabled(boolean z) {
        this.editor.putBoolean("isKeySoundEnable", z);
        this.editor.apply();
    }

    public void setKeyVibrateEnabled(boolean z) {
        this.editor.putBoolean("isKeyVibrateEnable", z);
        this.editor.apply();
    }

    public void setLastOpenedKeyboard(String str) {
        this.editor.putString("lastOpenedKeyboard", str);
        this.editor.apply();
    }

    public void setSoundName(String str) {
        this.editor.putString("soundName", str);
        this.editor.apply();
    }

    public void setSuggestionsEnabled(boolean z) {
        this.editor.putBoolean("isSuggestionsEnable", z);
        this.editor.apply();
    }

    public void setTextColor(String str) {
        this.editor.putString("textColor", str);
        this.editor.apply();
    }

    public void setTheme(String str) {
        this.editor.putString(this.themeKey, str);
        this.editor.apply();
    }
}
