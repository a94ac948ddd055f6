/*
 * Plays the wood sample when a touch ends on the right icon of woodSoundText. Every other touch
 * returns false, leaving it to normal handling.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.KhmerKeyboard1;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.valdedor.mobile.korean.keyboard.korea.language.app.R;

class WoodSoundTouchListener implements View.OnTouchListener {
    final Keyboard_SoundSettingsActivity activity;

    WoodSoundTouchListener(Keyboard_SoundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int DRAWABLE_RIGHT = 2;

        // Play the sample when the touch is released on the right-hand drawable.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // The hit test compares raw X with getRight minus the right drawable's width. For
            // example, 580 minus 60 accepts 520 or more.
            if(event.getRawX() >= (activity.woodSoundText.getRight() - activity.woodSoundText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                MediaPlayer s = MediaPlayer.create(this.activity, R.raw.wood);
                // The completion listener frees each per-tap player, so rapid taps play
                // simultaneously.
                s.setOnCompletionListener(MediaPlayer::release);
                s.start();
                return true;
            }}
        return false;
    }
}
