/*
 * Broadcast receiver that opens AlertDialogActivity on every broadcast it receives.
 * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Keyboard_DialogReceiver extends BroadcastReceiver {

    public Keyboard_DialogReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent){
        Intent i = new Intent(context, AlertDialogActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
