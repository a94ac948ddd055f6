/*
 * Inflates the help layout and lets its one button end the activity, uncovering whatever screen it
 * was opened over.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Dialog-styled screen shown over the system's input method settings. It tells how to switch this
 * keyboard on there; its button closes it.
 */
public class AlertDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_dialog);
        findViewById(R.id.btn_ok_got_it).setOnClickListener(new CloseClickListener());
    }

    /**
     * Finishing is all it does: no result is set and nothing else is started.
     */
    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
