/*
 * Creates its single instance lazily on the first getInstance call and returns that same object
 * afterwards; the context argument is ignored.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.data;

import android.content.Context;

/**
 * The one shared instance that the keyboard screens ask for. It holds nothing else.
 */
public class AdPreferences {
    private static AdPreferences instance;

    public static AdPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AdPreferences();
        }
        return instance;
    }
}
