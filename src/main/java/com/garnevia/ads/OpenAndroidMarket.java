package com.garnevia.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Makes a click on the view open the store page of the given package.
 */
public class OpenAndroidMarket {

    public static void onClick(final Context context, View view, final String packageName) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app installed: fall back to the web page
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    context.startActivity(intent);
                }
            }
        });
    }
}
