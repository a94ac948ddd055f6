/*
 * Rate prompt that decides in its constructor whether to appear. It shows itself when the
 * PrefsManager counter is a multiple of the given interval and the app is not marked rated, then
 * increments the counter in every case. Rate Now opens this app's store page and marks the app
 * rated, so later constructions stay hidden. Not Now only cancels, so the prompt appears again at
 * the next multiple.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valdedor.mobile.korean.keyboard.korea.language.app.util.PrefsManager;

import java.util.ArrayList;

public class RateDialog extends Dialog implements View.OnClickListener
{
    private static String rateMessage = "Please Take a Moment To Rate Us On The Play Store";
    private static String tag = "com.valdedor.mobile.korean.keyboard.korea.language.app.e";
    private static String laterText = "Not Now";
    private static String rateText = "Rate Now";
    private static String titleText = "Enjoying Our Keyboard?";
    Button negativeButton;
    Button positiveButton;
    TextView messageView;
    TextView titleView;
    Context context;
    PrefsManager ratePrefs;
    ArrayList<String> pendingItems = new ArrayList<>();

    public RateDialog(Context paramContext, int paramInt)
    {
        super(paramContext);
        this.context = paramContext;
        this.ratePrefs = new PrefsManager(paramContext);
        // With interval 6, counts 0, 6, 12 and so on show the dialog, so the first construction at
        // count 0 shows it. The interval must not be zero, because the modulo would then throw.
        if ((this.ratePrefs.getCount() % paramInt == 0) && (!this.ratePrefs.isAppRated())) {

            try {
                // Any exception from show() is logged rather than passed on, and the counter still
                // increments afterwards.
                show();

            }
            catch (Exception localException) {
                Log.e(tag, localException.toString());
            }
        }
        this.ratePrefs.incrementCount();
    }

    public void onClick(View view) {
        try {
            switch (view.getId())
            {
                case R.id.btn_positive:
                    try {
                        // The context must be an Activity; otherwise the cast throws, and the
                        // outer RuntimeException catch logs it.
                        String appPackagename = ((Activity) this.context).getPackageName();
                        ((Activity) this.context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackagename)));
                    }
                    catch (ActivityNotFoundException localActivityNotFoundException){
                        Toast.makeText((Activity) this.context, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                    // The app is marked rated even when the store could not be opened and a toast
                    // was shown.
                    if (this.ratePrefs != null) {
                        this.ratePrefs.setAppRated(true);
                    }
                    cancel();
                    return;

                case R.id.btn_negative:
                    cancel();
                    break;
            }
        }
        catch (RuntimeException localRuntimeException){
            Log.d(tag, localRuntimeException.toString());
        }
    }

    /**
     * Runs on the first show(), so the views and button listeners exist only once the dialog has
     * been shown.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // A window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.khmerkeyboard_fragment_review_dialog);
        this.titleView = ((TextView)findViewById(R.id.text_title));
        this.messageView = ((TextView)findViewById(R.id.text_msg));
        this.positiveButton = ((Button)findViewById(R.id.btn_positive));
        this.negativeButton = ((Button)findViewById(R.id.btn_negative));
        this.titleView.setText(titleText);
        this.messageView.setText(rateMessage);
        this.positiveButton.setText(rateText);
        this.negativeButton.setText(laterText);
        this.positiveButton.setOnClickListener(this);
        this.negativeButton.setOnClickListener(this);
    }
}
