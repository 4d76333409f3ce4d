/*
 * Keeps at most one exit dialog that lists the in-house ads and lets the user leave the activity.
 * start opens it only under the screen flags checked inside, and close cancels it and raises
 * shouldClose. The static fields share this state across all callers, including
 * FacebookInterstitials.
 */
package com.garnevia.ads.latest;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garnevia.mainactivity.MainActivityController;
import com.garnevia.settings.SettingsControler;
import com.syrivik.waterfall.R;

public class LatestDialog
{
    /**
     * Set by close and cleared by start and by FacebookInterstitials.onBackPressed. While it is
     * true, start does nothing on the main screen.
     */
    public static boolean shouldClose;
    private static LatestDialogStart latestDialogStart;

    public static void start(Activity activity)
    {
        // Shows when the settings screen is active, or when the main screen is active and close()
        // has not run since the last back press asked for the interstitial.
        if((activity != null && SettingsControler.isActive) || (MainActivityController.isActive && !shouldClose))
        {
            // A dialog still showing is kept, so a second call does not stack another on it.
            if((latestDialogStart == null || !latestDialogStart.isShowing()) && !activity.isFinishing())
            {
                latestDialogStart = new LatestDialogStart(activity);
                latestDialogStart.show();
            }
            // Cleared even when no new dialog was shown because one was already visible.
            shouldClose = false;
        }
    }

    public static void close()
    {
        shouldClose = true;
        if(latestDialogStart != null && latestDialogStart.isShowing())
        {
            latestDialogStart.cancel();
        }
    }

    /**
     * Back and outside touches cannot dismiss this dialog. The exit button is the only way out,
     * and it also finishes the activity.
     */
    private static class LatestDialogStart extends Dialog implements View.OnClickListener
    {
        private Activity activity;

        public LatestDialogStart(Activity activity)
        {
            super(activity);
            this.activity = activity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            View view = View.inflate(activity, R.layout.ads_dialog, null);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(view);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            LinearLayout linearLayoutBody = (LinearLayout) view.findViewById(R.id.ads_dialog_body);
            // Null when there are no ads, in which case the body stays empty and only the exit
            // button shows.
            View returnLates = Latest.returnLatest(activity);
            if(returnLates != null)
            {
                linearLayoutBody.addView(returnLates);
            }

            Button buttonExit = (Button) view.findViewById(R.id.ads_dialog_exit);
            buttonExit.setOnClickListener(this);
        }

        @Override
        public void onBackPressed()
        {
            // Back only reminds the user to use the exit button.
            Toast.makeText(activity, activity.getString(R.string.ads_click_exit), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onClick(View view)
        {
            if(view.getId() == R.id.ads_dialog_exit)
            {
                // Dismissed before finishing so the dialog window is not left attached to a
                // finishing activity.
                dismiss();
                activity.finish();
            }
        }
    }
}
