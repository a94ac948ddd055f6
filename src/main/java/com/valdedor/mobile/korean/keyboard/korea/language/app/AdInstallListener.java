/*
 * Click handler for the ad screen's install button that opens another app's store listing. It
 * first tries the market: scheme, which needs an installed app that handles it. On
 * ActivityNotFoundException it opens the same listing as a web address instead.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdInstallListener implements View.OnClickListener
{
    final AdActivity_ owner;

    AdInstallListener(AdActivity_ paramAdActivity_)
    {
        owner = paramAdActivity_;

    }

    public void onClick(View view)
    {

               try {
            Uri local = Uri.parse("market://details?id=com.neontechs.batteryhealthdoctor");
            Intent intent = new Intent("android.intent.action.VIEW", local);
            // The listener has no context of its own, so the owning activity starts the intent.
            this.owner.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Uri local = Uri.parse("https://play.google.com/store/apps/details?id=com.neontechs.batteryhealthdoctor");
            Intent intent = new Intent("android.intent.action.VIEW", local);
            this.owner.startActivity(intent);
        }


    }


}
