/*
 * Answers the ad question straight from the static userInteracted flag, so the answer changes
 * whenever that flag does; the context is not kept.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.Context;

/**
 * Decides whether Back on the main screen may bring the ad screen into play: only once the user
 * has used a row or tab that sends them out of the app (KeyboardSwitchFragment.userInteracted).
 */
public class AdManager {

    public AdManager(Context context) {
    }

    public boolean shouldShowAd() {
        return KeyboardSwitchFragment.userInteracted;
    }
}
