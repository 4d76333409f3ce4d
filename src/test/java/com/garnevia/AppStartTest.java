/*
 * Robolectric tests of how the app is entered, finding each activity as the system would rather
 * than by naming its class. The launcher activity comes from a package manager query for the
 * MAIN/LAUNCHER intent, and the settings activity comes from the wallpaper service's meta-data.
 * Both screens open through the Screens rule. Before each test, the two ping fields are set to the
 * command text "false".
 */
package com.garnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.garnevia.app.AppData;
import com.garnevia.livewallpaper.LiveWallpaperAndroid;
import com.syrivik.waterfall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's start: the launcher activity from the manifest, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void offline() {
        // These are static fields, so each test sets them itself before any screen opens.
        AppData.PING_FIRST = "false";
        AppData.PING_SECOND = "false";
    }

    /**
     * Pre-order walk of the view tree: a TextView's text is added, then each child of a ViewGroup
     * in turn, so the list follows layout order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.syrivik.waterfall");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher activity must be declared for the package, and its class is loaded
        // by the name the manifest gives.
        assertEquals(1, found.size());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // get() returns the activity after create, start and resume, and the rule pauses it once
        // the test ends.
        return screens.open(launcher, main).get();
    }

    @Test
    public void launcherShowsMenuAndSocialBar() throws Exception {
        Activity activity = launch();
        List<String> menu = texts(activity.findViewById(R.id.mainActivity_body));
        System.out.println("Main screen: " + menu + " " + texts(activity.findViewById(R.id.mainActivity_bottom)));
        // The menu must match exactly and in this order, while the bottom bar's texts are only
        // printed.
        assertEquals(List.of("Set wallpaper", "Settings", "Share", "Rate", "More wallpapers"), menu);
        assertTrue(activity.findViewById(R.id.banner_social_twitter).isShown());
    }

    /** The settings activity, as the wallpaper picker finds it: the wallpaper service's meta-data. */
    @SuppressWarnings("unchecked")
    @Test
    public void settingsShowsSections() throws Exception {
        Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage("com.syrivik.waterfall");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(wallpapers, PackageManager.GET_META_DATA);
        // The first matching service must be LiveWallpaperAndroid. WallpaperInfo then reads that
        // service's wallpaper meta-data for the settings activity's class name.
        assertEquals(LiveWallpaperAndroid.class.getName(), found.get(0).serviceInfo.name);
        String settings = new WallpaperInfo(RuntimeEnvironment.getApplication(), found.get(0)).getSettingsActivity();
        Activity activity = screens.open((Class<? extends Activity>) Class.forName(settings), null).get();
        List<String> texts = texts(activity.findViewById(R.id.settings_ll));
        // containsAll, so extra texts and their order don't matter, and the full list is the
        // failure message.
        assertTrue(texts.toString(), texts.containsAll(List.of("Background", "Settings", "Touch sparks settings", "Drops settings")));
        // Here the top block is GONE; in HouseAdsTest, after a fetch from a local server, the same
        // block is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.settings_top).getVisibility());
    }
}
