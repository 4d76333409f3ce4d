package com.garnevia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garnevia.MainActivity;
import com.garnevia.Screens;
import com.garnevia.Settings;
import com.garnevia.app.AppData;
import com.sun.net.httpserver.HttpServer;
import com.syrivik.waterfall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** House ads: fetched from the stand-in's files, served on the address that links_myOwnAds names. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Maps a path to its body; it is read on the server's thread and replaced by tests between
     * fetches, hence a concurrent map.
     */
    private final Map<String, byte[]> served = new ConcurrentHashMap<>();
    private HttpServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void serve() throws Exception {
        AppData.PING_FIRST = AppData.PING_SECOND = "ping -c 1 -W 1 127.0.0.1";
        // Cleared so fetched() does not start from a flag left set by an earlier test.
        DownloadMyOwn.work = false;
        // Each file becomes reachable as "/" plus its name; if the directory is missing, listFiles
        // returns null and the loop throws here.
        for (File file : new File("stubs/house-ads").listFiles()) served.put("/" + file.getName(), Files.readAllBytes(file.toPath()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8731), 0);
        server.createContext("/", exchange -> {
            byte[] body = served.get(exchange.getRequestURI().getPath());
            // Unknown paths get 404 with length -1, which the JDK server sends with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Runs the main thread until the background fetch has handed its result back. */
    private static void fetched() throws Exception {
        // The i == 0 term forces at least one pass, since the fetch may not have set work yet.
        // Each pass sleeps 50 ms and runs the main looper so results posted back are handled; 400
        // passes cap the wait at about 20 seconds.
        for (int i = 0; i < 400 && (DownloadMyOwn.work || i == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(DownloadMyOwn.work);
    }

    private Activity openMain() throws Exception {
        main = screens.open(MainActivity.class, null);
        fetched();
        return main.get();
    }

    private void refetch() throws Exception {
        // In these tests, a pause and resume of the main screen is what starts the next fetch, and
        // fetched() waits for it.
        main.pause().resume();
        fetched();
    }

    private String clicked(View view) {
        view.performClick();
        // Takes the data of the next intent started from the main activity, so a click that starts
        // nothing makes this throw on null.
        return shadowOf(main.get()).getNextStartedActivity().getDataString();
    }

    @Test
    public void mainScreenShowsTheFetchedForeignAds() throws Exception {
        Activity activity = openMain();
        MyOwnObject stored = new MyOwnObject(activity);
        // The served list has version 1, and the fourth slot's icon link points at the local
        // server.
        assertEquals(1, stored.getVersion());
        assertEquals("com.syrivik.waterfall", stored.getAd2Pack());
        assertEquals("http://127.0.0.1:8731/icon4.png", stored.getAd4Link());

        // Exactly these three packages fill slots 1 to 3 in this order, and slot 4 stays hidden;
        // the package stored as ad 2 is not among them.
        String[] shown = {"com.syrivik.aurora", "com.syrivik.fireflies", "com.syrivik.rainyday"};
        for (int slot = 0; slot < 3; slot++) {
            View ad = activity.findViewById(new int[] {R.id.ads_latest_Ads1, R.id.ads_latest_Ads2, R.id.ads_latest_Ads3}[slot]);
            assertTrue(ad.isShown());
            assertEquals("market://details?id=" + shown[slot], clicked(ad));
        }
        assertFalse(activity.findViewById(R.id.ads_latest_Ads4).isShown());
        // The image loads off the main thread, so this waits up to 100 rounds, each idling the
        // looper 250 ms ahead, for the first slot's drawable.
        for (int i = 0; i < 100 && ((ImageView) activity.findViewById(R.id.latest_ads_img1)).getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.latest_ads_img1)).getDrawable());
    }

    @Test
    public void aNewVersionReplacesTheListAndAFailedFetchKeepsIt() throws Exception {
        openMain();
        MyOwnObject stored = new MyOwnObject(main.get());
        // Same version with changed content: the stored list is expected to stay as it was.
        served.put("/myown.json", new String(served.get("/myown.json")).replace("aurora", "meadow").getBytes());
        refetch();
        assertEquals("same version: kept", "com.syrivik.aurora", stored.getAd1Pack());

        // A body that is not JSON must leave the stored version at 1.
        served.put("/myown.json", "<html>moved</html>".getBytes());
        refetch();
        assertEquals(1, stored.getVersion());

        // Version 2 lists only ad 1, so ad 1 is replaced while ad 3 keeps its earlier value.
        served.put("/myown.json", "{\"V\":2,\"1\":[{\"pack\":\"com.syrivik.meadow\",\"icon\":\"http://127.0.0.1:8731/icon3.png\"}]}".getBytes());
        refetch();
        assertEquals(2, stored.getVersion());
        assertEquals("com.syrivik.meadow", stored.getAd1Pack());
        assertEquals("com.syrivik.fireflies", stored.getAd3Pack());
    }

    @Test
    public void serverDownStoresNothingAndShowsNoBlock() throws Exception {
        // The server is stopped before the screen opens, so the version stays 0 and findViewById
        // returns null because the ads block is absent.
        server.stop(0);
        Activity activity = openMain();
        assertEquals(0, new MyOwnObject(activity).getVersion());
        assertNull(activity.findViewById(R.id.ads_latest_Ads1));
    }

    @Test
    public void settingsSliderShowsTheAdsAndMovesOnByItself() throws Exception {
        openMain();
        // The main screen is paused so only settings is resumed, and the clock starts before the
        // settings fetch is awaited.
        main.pause();
        ActivityController<Settings> settingsController = screens.open(Settings.class, null);
        long start = System.nanoTime() / 1000000;
        fetched();
        Activity settings = settingsController.get();
        assertTrue(settings.findViewById(R.id.settings_top).isShown());
        ViewPager pager = settings.findViewById(R.id.viewpager_viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        int[] expected = {0, 1, 2, 0};
        // Target times in ms from start: page 0 at 4.5 s, 1 at 5.5 s, 2 at 8 s, then back to 0 at
        // 10.5 s, wrapping after the third page.
        long[] at = {4500, 5500, 8000, 10500};
        for (int step = 0; step < 4; step++) {
            // Sleeps only what remains until each target, so time already spent in fetched()
            // counts toward it.
            Thread.sleep(Math.max(0, at[step] - (System.nanoTime() / 1000000 - start)));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("page at " + at[step] + " ms", expected[step], pager.getCurrentItem());
        }
        pager.getChildAt(0).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().startsWith("market://details?id=com.syrivik."));
        settingsController.pause();
        // After the pause, the clock runs on to 13 s and the slider must still be on page 0.
        Thread.sleep(Math.max(0, 13000 - (System.nanoTime() / 1000000 - start)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a paused screen's slider stands still", 0, pager.getCurrentItem());

        settings = screens.open(Settings.class);
        assertTrue(settings.findViewById(R.id.settings_bottom).isShown());
        // A touch on the scroll view must hide the bottom block.
        settings.findViewById(R.id.settings_scrollView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(settings.findViewById(R.id.settings_bottom).isShown());
    }
}
