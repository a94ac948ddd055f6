/*
 * Loads the asset font first, then writes it over the named static field of Typeface by
 * reflection, which changes that typeface for the whole process.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static typefaces (e.g. "DEFAULT") with a font from the assets, so
 * that text drawn after it uses that font.
 */
public class FontSetter {

    public static void setFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            // getDeclaredField throws for an unknown name; any failure lands in the catch and
            // leaves the field as it was.
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            // The runtime refused: the default typeface stays.
            Log.e("FontSetter", "Font not set: " + fontAssetName, e);
        }
    }
}
