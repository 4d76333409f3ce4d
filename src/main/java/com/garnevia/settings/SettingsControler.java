/*
 * Runs the settings screen from static state shared across lifecycle calls. onCreate builds the
 * list of settings panels and the bottom social bar, onResume may prepare an interstitial and then
 * loadSite fills the top slider, and onPause runs SettingsEditor.checkSettings and cancels the
 * slider. The slider and the bottom bar are linked through goneScrollSocial: once a slider has
 * shown, a later bottom bar hides itself when the list is touched. onCreate must run first, and
 * onResume before onBackPressed, which reads myOwnObject.
 */
package com.garnevia.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garnevia.ads.DownloadMyOwn;
import com.garnevia.ads.MyOwnObject;
import com.garnevia.ads.Social;
import com.garnevia.ads.facebook.FacebookInterstitials;
import com.garnevia.ads.latest.LatestImageSlider;
import com.garnevia.app.LWPData;
import com.garnevia.livewallpaper.functions.drawbackground.DrawBackgroundSettings;
import com.garnevia.livewallpaper.functions.drops.DropsSettings;
import com.garnevia.livewallpaper.functions.itemslights.ItemLightSettings;
import com.garnevia.livewallpaper.functions.itemsparks.ItemSparkSettings;
import com.garnevia.livewallpaper.functions.rain.RainSettings;
import com.garnevia.livewallpaper.functions.smoke.SmokeSettings;
import com.garnevia.livewallpaper.functions.snowfall.SnowfallSettings;
import com.garnevia.livewallpaper.functions.snowflake2d.Snowflake2DSettings;
import com.garnevia.livewallpaper.functions.snowflake3d.Snowflake3DSettings;
import com.garnevia.livewallpaper.functions.touchsparks.TouchSparkSettings;
import com.garnevia.settings.preference.enable.SettingsEnable;
import com.syrivik.waterfall.R;

public class SettingsControler {

    /**
     * True only between onResume and onPause.
     */
    public static boolean isActive;
    private static Activity activity;

    /**
     * Read by returnSocial to decide whether to install the touch listener that hides the bottom
     * bar.
     */
    private static boolean goneScrollSocial;

    /**
     * Created lazily by returnSlider; the null check in onPause covers a pause before any slider
     * was made.
     */
    private static LatestImageSlider imageSlider;

    private static MyOwnObject myOwnObject;

    private static FacebookInterstitials facebookInterstitials;

    /**
     * goAds allows one interstitial onCreate until a back press is let through; downloadMyOwn
     * makes DownloadMyOwn run once per resume; onBackPressed records that a back press was already
     * consumed.
     */
    private static boolean goAds;
    private static boolean downloadMyOwn;
    private static boolean onBackPressed;

    public static void onCreate(Activity lactivity) {
        activity = lactivity;

        facebookInterstitials = new FacebookInterstitials(activity);

        returnSettings();

        // returnSocial reads goneScrollSocial, which only returnSlider sets, during onResume.
        // Because the field is static and never reset, it is false on the first create and true on
        // later ones once a slider has shown.
        returnSocial();

        onBackPressed = false;
        goAds = true;
    }

    public static void onResume() {
        myOwnObject = new MyOwnObject(activity);
        String packNameAds1 = myOwnObject.getAd1Pack();
        // A null ad package becomes this app's own package name, so the test below fails and no
        // interstitial is prepared.
        if (packNameAds1 == null) packNameAds1 = activity.getPackageName();
        String packName = activity.getPackageName();

        if (goAds == true && !packNameAds1.equals(packName)) {
            facebookInterstitials.onCreate();
            goAds = false;
        }

        loadSite();

        isActive = true;
    }

    /**
     * Public and callable while resumed: a repeat call skips the download, since downloadMyOwn
     * stays set until onPause, but still rebuilds the top bar.
     */
    public static void loadSite() {
        if (downloadMyOwn == false) {
            downloadMyOwn = true;
            new DownloadMyOwn(activity);
        }

        returnSlider();
    }

    public static void onPause() {
        SettingsEditor.checkSettings(activity);
        isActive = false;
        // Clearing downloadMyOwn lets the next loadSite create DownloadMyOwn again.
        downloadMyOwn = false;
        // Its timer stops; the next resume builds a slider on the screen then in front.
        if (imageSlider != null) imageSlider.cancel();
        imageSlider = null;
    }

    /**
     * Consumes only the first back press when a foreign ad package exists, showing the
     * interstitial and returning false; the flag resets only in onCreate, so every later press
     * returns true and sets goAds again.
     */
    public static boolean onBackPressed() {
        boolean back = true;

        String packNameAds1 = myOwnObject.getAd1Pack();
        if (packNameAds1 == null) packNameAds1 = activity.getPackageName();
        String packName = activity.getPackageName();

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

    private static void returnSlider() {
        LinearLayout topLinearLayout = (LinearLayout)activity.findViewById(R.id.settings_top);
        // The top bar is made visible and emptied first because an earlier call may have hidden it
        // or left an old slider in it.
        topLinearLayout.setVisibility(View.VISIBLE);
        topLinearLayout.removeAllViews();
        // Layout params come from LatestImageSlider for this container and are applied before the
        // slider view is added.
        LinearLayout.LayoutParams layoutParams = LatestImageSlider.returnLayoutParams(topLinearLayout, activity);
        topLinearLayout.setLayoutParams(layoutParams);

        // The slider is kept until the screen pauses, so the rebuilds of one visit share its timer.
        if (imageSlider == null) imageSlider = new LatestImageSlider(activity);
        View view = imageSlider.returnImageSlider();

        if (view != null) {
            topLinearLayout.addView(view);
            goneScrollSocial = true;
        } else {
            topLinearLayout.setVisibility(View.GONE);
        }
    }

    private static void returnSocial() {
        LinearLayout linearlayoutBottom = (LinearLayout)activity.findViewById(R.id.settings_bottom);
        linearlayoutBottom.setVisibility(View.VISIBLE);
        // Same show, clear, then fill or hide pattern as the top bar; the touch hook is added only
        // when a social view exists and a slider has already shown.
        linearlayoutBottom.removeAllViews();
        View view =  Social.returnSocial(activity);
        if (view != null) {
            linearlayoutBottom.addView(view);
            if (goneScrollSocial) clickScroll();
        } else {
            linearlayoutBottom.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void clickScroll() {
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.settings_scrollView);
        // Any touch on the settings scroll view hides the bottom bar; returning false leaves the
        // event to the ScrollView so scrolling still works. Within this class the bar is shown
        // again only when returnSocial runs.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                LinearLayout linearlayoutBottom = (LinearLayout)activity.findViewById(R.id.settings_bottom);
                linearlayoutBottom.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Rebuilds the settings list: the background and enable panels are always tried, then each of
     * nine effect panels is added only if its function resource and its preference are both true,
     * in a fixed order from touch sparks to sparks.
     */
    public static void returnSettings() {
        Resources resource = activity.getResources();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.settings_ll);

        // Clearing first makes repeated calls replace the panels rather than append a second set.
        linearLayout.removeAllViews();


        View view = returnBackground(activity);
        // A null view from a panel factory is skipped, here and for every panel below.
        if (view != null) linearLayout.addView(view);


        view = returnEnable(activity);
        if (view != null) linearLayout.addView(view);


        boolean functionOnTouchSpark = resource.getBoolean(R.bool.wallpaperFunctions_onTouch_sparks);
        boolean onTouchSparksBasic = resource.getBoolean(R.bool.settingsBasic_onTouch_sparks_config_enable);
        // The preference default is the basic resource value: with no saved value and
        // settingsBasic_onTouch_sparks_config_enable false, onTouchSparks is false and the panel
        // is left out even when the function resource is true.
        boolean onTouchSparks = prefs.getBoolean(LWPData.DATA_ONTOUCH_SPARKS_ENABLE, onTouchSparksBasic);
        if (functionOnTouchSpark && onTouchSparks) {
            view = returnOnTouchSpark(activity);
            if (view != null) linearLayout.addView(view);
        }


        boolean functionSmoke = resource.getBoolean(R.bool.wallpaperFunctions_smoke);
        boolean smokeBasic = resource.getBoolean(R.bool.settingsBasic_smoke_config_enable);
        boolean smoke = prefs.getBoolean(LWPData.DATA_SMOKE_ENABLE, smokeBasic);
        if (functionSmoke && smoke) {
            view = returnSmoke(activity);
            if (view != null) linearLayout.addView(view);
        }


        boolean functionSnowfall = resource.getBoolean(R.bool.wallpaperFunctions_snowfall);
        boolean snowfallBasic = resource.getBoolean(R.bool.settingsBasic_snowfall_config_enable);
        boolean snowfall = prefs.getBoolean(LWPData.DATA_SNOWFALL_ENABLE, snowfallBasic);
        if (functionSnowfall && snowfall) {
            view = returnSnowfall(activity);
            if (view != null) linearLayout.addView(view);
        }


        boolean functionSnowflake2d = resource.getBoolean(R.bool.wallpaperFunctions_snowflake2d);
        boolean snowflake2dBasic = resource.getBoolean(R.bool.settingsBasic_snowflake2d_config_enable);
        boolean snowflake2d = prefs.getBoolean(LWPData.DATA_SNOWFLAKE2D_ENABLE, snowflake2dBasic);
        if (functionSnowflake2d && snowflake2d) {
            view = returnSnowflake2d(activity);
            if (view != null) linearLayout.addView(view);
        }


        boolean functionSnowflake3d = resource.getBoolean(R.bool.wallpaperFunctions_snowflake3d);
        boolean snowflake3dBasic = resource.getBoolean(R.bool.settingsBasic_snowflake3d_config_enable);
        boolean snowflake3d = prefs.getBoolean(LWPData.DATA_SNOWFLAKE3D_ENABLE, snowflake3dBasic);
        if (functionSnowflake3d && snowflake3d) {
            view = returnSnowflake3d(activity);
            if (view != null) linearLayout.addView(view);
        }


        boolean functionRain = resource.getBoolean(R.bool.wallpaperFunctions_rain);
        boolean rainBasic = resource.getBoolean(R.bool.settingsBasic_rain_config_enable);
        boolean rain = prefs.getBoolean(LWPData.DATA_RAIN_ENABLE, rainBasic);
        if (functionRain && rain) {
            view = returnRain(activity);
            if (view != null) linearLayout.addView(view);
        }


        boolean functionDrops = resource.getBoolean(R.bool.wallpaperFunctions_drops);
        boolean dropsBasic = resource.getBoolean(R.bool.settingsBasic_drops_config_enable);
        boolean drops = prefs.getBoolean(LWPData.DATA_DROPS_ENABLE, dropsBasic);
        if (functionDrops && drops) {
            view = returnDrops(activity);
            if (view != null) linearLayout.addView(view);
        }


        boolean functionLight = resource.getBoolean(R.bool.wallpaperFunctions_lights);
        boolean lightsBasic = resource.getBoolean(R.bool.settingsBasic_lights_config_enable);
        boolean lights = prefs.getBoolean(LWPData.DATA_LIGHTS_ENABLE, lightsBasic);
        if (functionLight && lights) {
            view = returnLight(activity);
            if (view != null) linearLayout.addView(view);
        }

        // Sparks are checked last, so their panel sits at the bottom of the list.
        boolean functionSpark = resource.getBoolean(R.bool.wallpaperFunctions_sparks);
        boolean sparksBasic = resource.getBoolean(R.bool.settingsBasic_sparks_config_enable);
        boolean sparks = prefs.getBoolean(LWPData.DATA_SPARKS_ENABLE, sparksBasic);
        if (functionSpark && sparks) {
            view = returnSpark(activity);
            if (view != null) linearLayout.addView(view);
        }
    }

    /**
     * Each return helper only forwards to its panel class's createView with the given context; the
     * result may be null, which returnSettings checks.
     */
    private static View returnBackground(Context context) {
        return DrawBackgroundSettings.createView(context);
	}

	private static View returnEnable(Context context) {
        return SettingsEnable.createView(context);
    }

	private static View returnLight(Context context) {
        return ItemLightSettings.createView(context);
	}

	private static View returnSpark(Context context) {
        return ItemSparkSettings.createView(context);
	}

	private static View returnOnTouchSpark(Context context) {
        return TouchSparkSettings.createView(context);
	}

	private static View returnSmoke(Context context) {
        return SmokeSettings.createView(context);
    }

	private static View returnRain(Context context) {
        return RainSettings.createView(context);
	}

	private static View returnDrops(Context context) {
        return DropsSettings.createView(context);
	}

	private static View returnSnowfall(Context context) {
        return SnowfallSettings.createView(context);
	}

	private static View returnSnowflake2d(Context context) {
        return Snowflake2DSettings.createView(context);
    }

    private static View returnSnowflake3d(Context context) {
        return Snowflake3DSettings.createView(context);
    }

}
