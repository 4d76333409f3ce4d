/*
 * Builds a social banner with three tap targets and opens the matching profile when one is tapped.
 * Each handler sends an ACTION_VIEW intent, preferring the platform's own app when PackageManager
 * finds it installed and otherwise using the web link from string resources. The Twitter and
 * Facebook handlers build their URL in a helper first and retry with the web link if no activity
 * handles it.
 */
package com.garnevia.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.syrivik.waterfall.R;

public class Social {

    public static View returnSocial(final Context context) {
        // Inflated with no parent; the caller places the returned view in its own layout.
        LinearLayout linearLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.banner_social, null);

        LinearLayout linearLayoutTwitter = (LinearLayout) linearLayout.findViewById(R.id.banner_social_twitter);
        linearLayoutTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTwitter(context);
            }
        });
        LinearLayout linearLayoutFacebook = (LinearLayout) linearLayout.findViewById(R.id.banner_social_facebook);
        linearLayoutFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebook(context);
            }
        });
        LinearLayout linearLayoutGooglePlus = (LinearLayout) linearLayout.findViewById(R.id.banner_social_googleplus);
        linearLayoutGooglePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGooglePlus(context);
            }
        });

        return linearLayout;
    }

    private static void openTwitter(Context context) {
        Intent twitterIntent = new Intent(Intent.ACTION_VIEW);
        String twitterUrl = getTwitter(context);
        try{
            // If no activity handles the URI from getTwitter, the catch retries with the plain web
            // link.
            twitterIntent.setData(Uri.parse(twitterUrl));
            context.startActivity(twitterIntent);
        }catch(ActivityNotFoundException e){
            twitterIntent.setData(Uri.parse(context.getResources().getString(R.string.links_twitter)));
            context.startActivity(twitterIntent);
        }
    }

    // Uses the Twitter app's URI scheme when the app is installed, else the web link
    private static String getTwitter(Context context) {
        Resources resource = context.getResources();
        PackageManager packageManager = context.getPackageManager();

        String TWITTER_URL = resource.getString(R.string.links_twitter);
        String TWITTER_PAGE_ID = resource.getString(R.string.links_twitter_pagename);

        try {
            packageManager.getPackageInfo("com.twitter.android", 0);
            TWITTER_URL = "twitter://user?screen_name=" + TWITTER_PAGE_ID;

        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return TWITTER_URL;
    }


    private static void openFacebook(Context context) {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = getFacebook(context);
        // Both attempts are inside try blocks, so when nothing handles either link the tap has no
        // effect.
        try{
            facebookIntent.setData(Uri.parse(facebookUrl));
            context.startActivity(facebookIntent);
        }catch(ActivityNotFoundException e){
            try {
                facebookIntent.setData(Uri.parse(context.getResources().getString(R.string.links_facebook)));
                context.startActivity(facebookIntent);
            } catch (ActivityNotFoundException ignored){
            }
        }
    }

    // Picks the Facebook app URI form by installed app version, else the web link
    private static String getFacebook(Context context) {
        Resources resource = context.getResources();
        PackageManager packageManager = context.getPackageManager();

        String FACEBOOK_URL = resource.getString(R.string.links_facebook);
        String FACEBOOK_PAGE_ID = resource.getString(R.string.links_facebook_pagename);

        try {
            PackageInfo versionCode = packageManager.getPackageInfo("com.facebook.katana", 0);
            if (versionCode.versionCode >= 3002850) {
                FACEBOOK_URL = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else {
                FACEBOOK_URL = "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return FACEBOOK_URL;
    }

    private static void openGooglePlus(Context context) {
        Resources resource = context.getResources();
        Intent googleIntent = new Intent(Intent.ACTION_VIEW);
        String googleUrl = resource.getString(R.string.links_googleplus);
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.google.android.apps.plus", 0);
            // setPackage limits the intent to that app when it is installed; otherwise any handler
            // of the same URL may open it.
            googleIntent.setPackage("com.google.android.apps.plus");
            googleIntent.setData(Uri.parse(googleUrl));
            context.startActivity(googleIntent);
        } catch (PackageManager.NameNotFoundException ignored) {
            googleIntent.setData(Uri.parse(googleUrl));
            context.startActivity(googleIntent);
        }
    }
}
