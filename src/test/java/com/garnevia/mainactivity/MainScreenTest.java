/*
 * Drives the main screen under Robolectric by clicking its views and reading the Intent each click
 * starts from the shadow activity's queue. Before each test the two ping flags are set and a fresh
 * main screen opens through the Screens rule. Helpers make chosen links resolvable and install
 * packages with set version codes, so a test can see which target the screen picks as the device
 * changes. The back-button tests save ad data, reopen the screen and follow the exit dialog across
 * a second main screen.
 */
package com.garnevia.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.LinearLayout;

import com.garnevia.MainActivity;
import com.garnevia.Screens;
import com.garnevia.Settings;
import com.garnevia.ads.MyOwnObject;
import com.garnevia.app.AppData;
import com.garnevia.livewallpaper.LiveWallpaperAndroid;
import com.syrivik.waterfall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's menu, social bar and exit dialog, as a user clicks them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String STORE = "com.syrivik.waterfall";
    @Rule
    public final Screens screens = new Screens();
    private Activity activity;

    @Before
    public void open() {
        // Both ping flags are set before the screen opens, so they are in place while it starts.
        AppData.PING_FIRST = AppData.PING_SECOND = "false";
        activity = screens.open(MainActivity.class);
    }

    /**
     * Takes the next Intent the shadow recorded, which removes it from the queue, so each click's
     * result is read once; null when the click started nothing.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets only apps for the given links take them, as Android does without a store or social app. */
    private void appsFor(String... links) {
        // With this on, Robolectric's startActivity throws ActivityNotFoundException for any
        // intent nothing resolves, so the screen's fallback path runs for links left unregistered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String link : links) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "some.app";
            info.activityInfo.name = "some.app.Main";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
        }
    }

    /**
     * Registers a package with the given version code in the shadow package manager; the social
     * test reads the screen's choice after each install.
     */
    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void setWallpaperOpensThisWallpapersPreview() {
        Intent intent = click(R.id.mainactivity_menu1);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName wallpaper = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(activity, LiveWallpaperAndroid.class), wallpaper);
    }

    @Test
    public void settingsEntryOpensTheSettingsScreen() {
        Intent intent = click(R.id.mainactivity_menu2);
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        // Opening Settings with the very intent the click produced checks that it starts from it
        // and fills its list.
        Activity settings = screens.open(Settings.class, intent).get();
        assertTrue(((LinearLayout) settings.findViewById(R.id.settings_ll)).getChildCount() > 0);
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = click(R.id.mainactivity_menu3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The title extra is compared through toString because it may come back as a CharSequence.
        assertEquals(activity.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreOpenTheStoreOrItsWebPage() {
        // Only the http links resolve here, so starting a market link fails and both entries fall
        // back to the web pages; once the market links resolve too, they win.
        appsFor("http://play.google.com/store/apps/details?id=" + STORE, "http://play.google.com/store/search?q=pub:Syrivik");
        assertEquals("http://play.google.com/store/apps/details?id=" + STORE, click(R.id.mainactivity_menu4).getDataString());
        assertEquals("http://play.google.com/store/search?q=pub:Syrivik", click(R.id.mainactivity_menu5).getDataString());

        appsFor("market://details?id=" + STORE, "market://search?q=pub:Syrivik");
        assertEquals("market://details?id=" + STORE, click(R.id.mainactivity_menu4).getDataString());
        assertEquals("market://search?q=pub:Syrivik", click(R.id.mainactivity_menu5).getDataString());
    }

    @Test
    public void socialButtonsPreferTheInstalledApp() {
        // With none of the social apps installed each button opens its web address, and Google's
        // has no package, so any browser can take it.
        assertEquals("https://twitter.com/syrivik", click(R.id.banner_social_twitter).getDataString());
        assertEquals("https://www.facebook.com/syrivik", click(R.id.banner_social_facebook).getDataString());
        Intent google = click(R.id.banner_social_googleplus);
        assertEquals("https://plus.google.com/+syrivik", google.getDataString());
        assertNull(google.getPackage());

        install("com.twitter.android", 1);
        install("com.facebook.katana", 3002850);
        install("com.google.android.apps.plus", 1);
        // Once installed, Twitter and Facebook switch to their app link schemes, while Google
        // keeps the web address but is pinned to the app's package.
        assertEquals("twitter://user?screen_name=syrivik", click(R.id.banner_social_twitter).getDataString());
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/syrivik", click(R.id.banner_social_facebook).getDataString());
        assertEquals("com.google.android.apps.plus", click(R.id.banner_social_googleplus).getPackage());

        // Reinstalling Facebook one version code lower, 3002849 against 3002850, selects the older
        // page link, so the switch sits exactly at 3002850.
        install("com.facebook.katana", 3002849);
        assertEquals("fb://page/syrivik", click(R.id.banner_social_facebook).getDataString());
    }

    @Test
    public void backWithForeignAdsShowsTheExitDialog() {
        // Saves ad data whose package is another app than this one, then marks its image as cached
        // after the save.
        MyOwnObject myOwnObject = new MyOwnObject(activity);
        myOwnObject.setVersion(1);
        myOwnObject.setAd1Pack("com.syrivik.aurora");
        myOwnObject.setAd1Link("http://127.0.0.1:1/icon1.png");
        myOwnObject.save();
        myOwnObject.setAd1ImageCached(true);
        // A new main screen is opened because the one from open() started before this ad data
        // existed.
        ActivityController<MainActivity> first = screens.open(MainActivity.class, null);
        activity = first.get();
        assertTrue("the latest block", activity.findViewById(R.id.ads_latest_Ads1).isShown());
        assertFalse(activity.findViewById(R.id.ads_latest_Ads2).isShown());

        // Back does not finish the activity while such an ad exists; it shows a dialog holding the
        // ad block instead.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ads_latest_Ads1));
        // Back inside the dialog only shows the exit hint toast and leaves it up; the dialog's
        // exit button is what finishes the activity.
        dialog.onBackPressed();
        assertEquals(activity.getString(R.string.ads_click_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ads_dialog_exit).performClick();
        assertTrue(activity.isFinishing());
        // The first screen is taken through teardown so the next steps run with no earlier main
        // screen alive.
        first.pause().stop().destroy();

        // The process lives on: a new main screen, then a settings screen left above it.
        ActivityController<MainActivity> second = screens.open(MainActivity.class, null);
        // This order resumes the main screen before Settings is destroyed, so back is pressed on a
        // resumed screen as after returning from Settings.
        second.pause();
        ActivityController<Settings> settings = screens.open(Settings.class, null).pause();
        second.resume();
        settings.stop().destroy();
        second.get().onBackPressed();
        // A different dialog instance must be showing, not the one from the finished screen.
        assertTrue("a later main screen shows it too", ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backWithoutForeignAdsLeavesAtOnce() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
