/*
 * Click handler that closes the ad activity it was built with by calling finish() on it.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.view.View;

class AdCloseListener implements View.OnClickListener {
    final AdActivity_ owner;

    AdCloseListener(AdActivity_ paramAdActivity_)
    {
        owner = paramAdActivity_;
    }

    public void onClick(View view)
    {
        owner.finish();
    }
}
