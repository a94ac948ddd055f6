/*
 * Wraps one private SharedPreferences file holding a counter and an app-rated flag. Writes go
 * through a single editor created once and use apply(), so they reach memory at once and disk in
 * the background.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static String countKey="count";
    private static String prefsFileKey="prefsFile";
    private static String isAppRatedKey="isAppRated";
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public PrefsManager(Context context) {
        this.context = context;
        prefs=context.getSharedPreferences(prefsFileKey, 0);
        editor = prefs.edit();
    }

    public int getCount(){
        // Defaults to 1 when unset, so the first incrementCount stores 2.
        return prefs.getInt(countKey, 1);
    }

    public void setAppRated(boolean state){
        editor.putBoolean(isAppRatedKey, state);
        editor.apply();
    }

    public void incrementCount(){
        editor.putInt(countKey, getCount()+1);
        editor.apply();
    }

    public boolean isAppRated(){
        return prefs.getBoolean(isAppRatedKey,false);
    }

}
