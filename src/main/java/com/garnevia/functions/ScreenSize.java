/*
 * Gives the default display's size in pixels, filling a new DisplayMetrics through the activity's
 * window manager on every call, so each result reflects the display at that moment.
 */
package com.garnevia.functions;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels.
 */
public class ScreenSize {

    public static int returnWidth(Activity activity) {
        return returnDisplayMetrics(activity).widthPixels;
    }

    public static int returnHeight(Activity activity) {
        return returnDisplayMetrics(activity).heightPixels;
    }

    private static DisplayMetrics returnDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
