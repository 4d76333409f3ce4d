/*
 * Builds the main menu view and opens what each of its five rows leads to: the live wallpaper
 * picker, the settings activity, a share sheet, this app's store page and a store search for the
 * publisher. start inflates a new layout on each call, so the controller can add it to an emptied
 * body on every resume.
 */
package com.garnevia.mainactivity;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.garnevia.Settings;
import com.garnevia.livewallpaper.LiveWallpaperAndroid;
import com.syrivik.waterfall.R;

public class MainActivityMenu {

	public static View start(Context context) {
        LinearLayout linearLayoutBody =  (LinearLayout)View.inflate(context, R.layout.mainactivity_menu, null);

        LinearLayout linearLayoutSetLWP = (LinearLayout)linearLayoutBody.findViewById(R.id.mainactivity_menu1);
        linearLayoutSetLWP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLiveWallpaper(context);
            }
        });

        LinearLayout linearLayoutSettings = (LinearLayout)linearLayoutBody.findViewById(R.id.mainactivity_menu2);
        linearLayoutSettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				openSettings(context);
			}
		});

        LinearLayout linearLayoutShare = (LinearLayout)linearLayoutBody.findViewById(R.id.mainactivity_menu3);
        linearLayoutShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openShare(context);
            }
        });

        LinearLayout linearLayoutRate = (LinearLayout)linearLayoutBody.findViewById(R.id.mainactivity_menu4);
        linearLayoutRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openRate(context);
            }
        });

        LinearLayout linearLayoutMoreLWP = (LinearLayout)linearLayoutBody.findViewById(R.id.mainactivity_menu5);
        linearLayoutMoreLWP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openMoreLWPs(context);
            }
        });

        return linearLayoutBody;
	}

    private static void openLiveWallpaper(Context context) {
        Intent intent = new Intent();

        // From API 16 the intent names this app's wallpaper service so the system opens its
        // preview directly; older versions only get the generic live wallpaper chooser.
        if (Build.VERSION.SDK_INT >= 16) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, LiveWallpaperAndroid.class));
        }
        else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }

        context.startActivity(intent);
    }

    private static void openSettings(Context context) {
        Intent intent = new Intent();
        intent = new Intent().setClass(context, Settings.class);
        // NEW_TASK lets the settings activity start even when the context given is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openShare(Context context) {
        Resources resource = context.getResources();
        Intent intent = new Intent();
        intent = new Intent(Intent.ACTION_SEND);
        // A plain text share whose subject is the app name and whose body is the store web address
        // built from this package name; the chooser title comes from the share string.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, resource.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, resource.getString(R.string.share)));
    }

    private static void openRate(Context context) {
        // The market scheme is handled by an installed store app; with none, startActivity throws
        // ActivityNotFoundException and the catch retries the same intent with the web address.
        String link = "market://details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web page
            link = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
            intent.setData(Uri.parse(link));
            // This retry is outside the try, so if nothing handles the web address either, the
            // exception reaches the click handler.
            context.startActivity(intent);
        }
    }

    private static void openMoreLWPs(Context context) {
        // The publisher name comes from a string resource and goes into a publisher search; a
        // value of Studio gives a search for pub:Studio.
        String developer = context.getResources().getString(R.string.links_googleplay);
        String link = "market://search?q=pub:" + developer;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The flags stay on the intent, so the web fallback below starts with them as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web page
            link = "http://play.google.com/store/search?q=pub:" + developer;
            intent.setData(Uri.parse(link));
            context.startActivity(intent);
        }
    }

}
