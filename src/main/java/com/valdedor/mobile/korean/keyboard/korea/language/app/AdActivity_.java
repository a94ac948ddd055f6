/*
 * Shows a full-screen promotion layout whose close and install buttons are each wired to a
 * listener that holds this activity. On creation it also flips the "counter" value in the
 * "counterad" preferences between "0" and "1". BottomActivity reads that same value on Back to
 * decide when to open this screen.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AdActivity_ extends Activity {
    Button closeButton;
    Button installButton;

    public void enableInterstitialAd(View view)
    {
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_saver_ad);

        closeButton=(Button) findViewById(R.id.close);
        installButton=(Button) findViewById(R.id.install);

        closeButton.setOnClickListener(new AdCloseListener(this));
        installButton.setOnClickListener(new AdInstallListener(this));



        SharedPreferences prefs = getSharedPreferences("counterad", 0);
        String restoredText = prefs.getString("counter", "");

        int i = 1;
        // A stored "0" becomes "1", and any other number becomes "0". Integer.parseInt needs a
        // numeric stored value here, so the key must already have been written with a number.
        if (Integer.parseInt(restoredText) ==0)
            i =1;
        else i = 0;
        SharedPreferences.Editor editor = getSharedPreferences("counterad", 0).edit();
        editor.putString("counter", String.valueOf(i));
        editor.apply();


    }
}
