/*
 * Drives the main screen through static state shared across lifecycle calls: onCreate stores the
 * activity and fills the bottom bar, onResume clears the body and adds the menu then the latest
 * list, and onBackPressed may consume one press to show an interstitial. onCreate must run first,
 * and onResume before onBackPressed, which reads myOwnObject.
 */
package com.garnevia.mainactivity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.garnevia.ads.DownloadMyOwn;
import com.garnevia.ads.MyOwnObject;
import com.garnevia.ads.Social;
import com.garnevia.ads.facebook.FacebookInterstitials;
import com.garnevia.ads.latest.Latest;
import com.syrivik.waterfall.R;

public class MainActivityController {

    public static boolean isActive;
    private static Activity activity;

    private static LinearLayout linearlayoutBody;

    private static MyOwnObject myOwnObject;

    private static FacebookInterstitials facebookInterstitials;

    private static boolean goAds;
    private static boolean downloadMyOwn;
    private static boolean onBackPressed;

    public static void onCreate(Activity lactivity) {
        activity = lactivity;

        facebookInterstitials = new FacebookInterstitials(activity);

        returnSocial();

        onBackPressed = false;
        goAds = true;
    }

    public static void onResume() {
        myOwnObject = new MyOwnObject(activity);
        String packNameAds1 = myOwnObject.getAd1Pack();
        // A null ad package falls back to this app's own package name, which makes the comparisons
        // below false and skips the interstitial.
        if (packNameAds1 == null) packNameAds1 = activity.getPackageName();
        String packName = activity.getPackageName();

        // goAds limits this to one call until onBackPressed lets a back press through and sets the
        // flag again.
        if (goAds == true && !packNameAds1.equals(packName)) {
            facebookInterstitials.onCreate();
            goAds = false;
        }

        // DownloadMyOwn is created at most once per resume; onPause clears the flag so the next
        // resume creates it again.
        if (downloadMyOwn == false) {
            downloadMyOwn = true;
            new DownloadMyOwn(activity);
        }

        linearlayoutBody = (LinearLayout)activity.findViewById(R.id.mainActivity_body);
        linearlayoutBody.removeAllViews();

        returnMenu();

        returnLates();

        isActive = true;
    }

    public static void onPause() {
        downloadMyOwn = false;
        isActive = false;
    }

    public static boolean onBackPressed() {
        boolean back = true;

        String packNameAds1 = myOwnObject.getAd1Pack();
        if (packNameAds1 == null) packNameAds1 = activity.getPackageName();
        String packName = activity.getPackageName();

        // The first back press with a foreign ad package is consumed by returning false; the flag
        // is reset only in onCreate, so later presses go through.
        if (onBackPressed == false && !packNameAds1.equals(packName)) {
            facebookInterstitials.onBackPressed();
            onBackPressed = true;
            back = false;
        } else {
            goAds = true;
        }

        return back;
	}

	public static void onDestroy() {
        facebookInterstitials.onDestroy();
    }

    public static void returnMenu() {
        View returnMenu = MainActivityMenu.start(activity);
        if (returnMenu != null) {
            linearlayoutBody.removeView(returnMenu);
            linearlayoutBody.addView(returnMenu);
        }
    }

    public static void returnLates() {
        View returnLates = Latest.returnLatest(activity);
        if (returnLates != null) {
            linearlayoutBody.removeView(returnLates);
            linearlayoutBody.addView(returnLates);
        }
    }

    public static void returnSocial() {
        LinearLayout linearlayoutBottom = (LinearLayout)activity.findViewById(R.id.mainActivity_bottom);
        linearlayoutBottom.setVisibility(View.VISIBLE);
        linearlayoutBottom.removeAllViews();
        View view =  Social.returnSocial(activity);
        if (view != null)linearlayoutBottom.addView(view);
        else linearlayoutBottom.setVisibility(View.GONE);
    }

}
