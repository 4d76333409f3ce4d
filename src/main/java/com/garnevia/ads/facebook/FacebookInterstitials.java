/*
 * Wraps one Facebook Audience Network interstitial for an activity. The constructor builds the ad
 * from the facebook_id string resource, and onCreate loads it and shows it as soon as it arrives.
 * onBackPressed swaps in a listener that finishes the activity once the ad is closed, and falls
 * back to LatestDialog when loading or showing fails. All callbacks share the interstitialAd
 * field, which is replaced whenever a show fails. onDestroy closes the dialog and nulls the field;
 * after that, onCreate or onBackPressed only rebuild the ad and load nothing until called again.
 */
package com.garnevia.ads.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.garnevia.ads.latest.LatestDialog;
import com.syrivik.waterfall.R;

public class FacebookInterstitials
{
    private InterstitialAd interstitialAd;
    private Activity activity;

    public FacebookInterstitials(Activity activity)
    {
        this.activity = activity;
        init();
    }

    /**
     * Creates a fresh, unloaded ad object. It runs at construction, after a failed show, and when
     * onDestroy has nulled the field.
     */
    private void init()
    {
        String facebookID = activity.getResources().getString(R.string.facebook_id);
        interstitialAd = new InterstitialAd(activity, facebookID);
    }

    public void onCreate()
    {
        // When the field is null, this call only recreates the ad, so loading waits for the next
        // call.
        if(interstitialAd != null)
        {
            interstitialAd.setAdListener(new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad)
                {

                }

                @Override
                public void onInterstitialDismissed(Ad ad)
                {

                }

                @Override
                public void onError(Ad ad, AdError adError)
                {

                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // The identity check makes sure the callback belongs to the current instance
                    // and not to one already replaced by init. The finishing check keeps the ad
                    // off an activity that is closing.
                    if(interstitialAd != null && interstitialAd.isAdLoaded() && interstitialAd == ad && !activity.isFinishing())
                    {
                        try
                        {
                            interstitialAd.show();
                        }
                        catch(NullPointerException | IllegalStateException e)
                        {
                            // The ad that failed to show is destroyed and replaced by a new
                            // unloaded one, which a later onCreate or onBackPressed can load.
                            interstitialAd.destroy();
                            init();
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad)
                {

                }

                @Override
                public void onLoggingImpression(Ad ad)
                {

                }
            });
            interstitialAd.loadAd();
        }
        else
        {
            init();
        }
    }

    public void onBackPressed()
    {
        // Cleared so that LatestDialog.start, reached through onError or a failed show below, can
        // open the dialog on the main screen.
        LatestDialog.shouldClose = false;
        if(interstitialAd != null)
        {
            // Replaces the listener set by onCreate. Closing the shown ad finishes the activity,
            // and a failure to load or show opens LatestDialog instead, which then handles the exit.
            interstitialAd.setAdListener(new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDismissed(Ad ad)
                {
                    activity.finish();
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    LatestDialog.start(activity);
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    if(interstitialAd != null && interstitialAd.isAdLoaded() && interstitialAd == ad && !activity.isFinishing())
                    {
                        try
                        {
                            interstitialAd.show();
                        }
                        catch(NullPointerException | IllegalStateException e)
                        {
                            interstitialAd.destroy();
                            init();
                            LatestDialog.start(activity);
                        }
                    }
                }

                @Override public void onInterstitialDisplayed(Ad ad){}
                @Override public void onAdClicked(Ad ad){}
                @Override public void onLoggingImpression(Ad ad){}
            });
            interstitialAd.loadAd();
        }
        else
        {
            init();
        }
    }

    public void onDestroy()
    {
        // Sets LatestDialog.shouldClose, so an ad callback that arrives after this point no longer
        // opens the dialog on the main screen.
        LatestDialog.close();

        if(interstitialAd != null)
        {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
