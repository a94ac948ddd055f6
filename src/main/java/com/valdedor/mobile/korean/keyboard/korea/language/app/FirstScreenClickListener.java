/*
 * Click handler for the first screen's image that starts BottomActivity and finishes the first
 * screen, so Back from the main screen does not return to it.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.Intent;
import android.view.View;

class FirstScreenClickListener implements View.OnClickListener
{
    final First_screen firstScreen;

    FirstScreenClickListener(First_screen firstScreen) {
        this.firstScreen = firstScreen;
    }

    public void onClick(View paramView)
    {
        Intent localIntent = new Intent(this.firstScreen, BottomActivity.class);
        this.firstScreen.startActivity(localIntent);
        firstScreen.imageView.setVisibility(View.VISIBLE);
        this.firstScreen.finish();
    }
}
