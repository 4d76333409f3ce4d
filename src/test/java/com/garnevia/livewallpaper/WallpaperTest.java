/*
 * Robolectric tests that start the wallpaper in one WallpaperHost per case and steer it through
 * the default shared preferences. Values are committed before start(), and the next host created
 * must reflect them. Results are checked through what the host records: uploaded textures, shader
 * uniforms, sprite counts, the batch colour and the camera. The ping commands are set to "false"
 * before each test, and every host's headless application is exited afterwards.
 */
package com.garnevia.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garnevia.Settings;
import com.garnevia.app.AppData;
import com.garnevia.app.LWPData;
import com.garnevia.livewallpaper.functions.LiveWallpaperScreenSettings;
import com.garnevia.livewallpaper.functions.drops.DropsController;
import com.garnevia.livewallpaper.functions.snowfall.SnowfallController;
import com.garnevia.livewallpaper.functions.touchsparks.TouchSparkController;
import com.garnevia.livewallpaper.objects.Background;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The wallpaper, from LiveWallpaperAndroid through LiveWallpaperStarter to LiveWallpaperScreen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Every effect switch, so only() can turn all but the chosen one off.
     */
    private static final String[] EFFECTS = {LWPData.DATA_SPARKS_ENABLE, LWPData.DATA_LIGHTS_ENABLE,
            LWPData.DATA_ONTOUCH_SPARKS_ENABLE, LWPData.DATA_SMOKE_ENABLE, LWPData.DATA_RAIN_ENABLE,
            LWPData.DATA_DROPS_ENABLE, LWPData.DATA_SNOWFALL_ENABLE, LWPData.DATA_SNOWFLAKE2D_ENABLE,
            LWPData.DATA_SNOWFLAKE3D_ENABLE};
    private final List<WallpaperHost> hosts = new ArrayList<>();
    /**
     * One preferences object for the whole test, so values stay from one start() to the next
     * unless overwritten.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void offline() {
        AppData.PING_FIRST = AppData.PING_SECOND = "false";
    }

    /**
     * Exits each host's headless application so its libGDX thread ends with the test.
     */
    @After
    public void exit() {
        for (WallpaperHost host : hosts) host.exit();
    }

    private WallpaperHost start() throws Exception {
        WallpaperHost host = new WallpaperHost();
        hosts.add(host);
        return host;
    }

    /** Only the given effect on, and a still camera. */
    private void only(String effect) {
        // Scroll mode 0 is the mode that leaves camera position and zoom unchanged in
        // scrollingModesMoveTheCamera.
        SharedPreferences.Editor editor = prefs.edit().putInt(LWPData.DATA_BACKGROUND_SCROLL, 0);
        // A null effect matches no key, so only(null) switches every effect off.
        for (String key : EFFECTS) editor.putBoolean(key, key.equals(effect));
        editor.commit();
    }

    private static void assertColour(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            // Compares the blue, green and red bytes one at a time, each within 6 of the expected
            // value, and the message shows the actual colour in hex.
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xff, (actual >> shift) & 0xff, 6);
        }
    }

    /** A settings screen is opened and left; the wallpaper resumes, as it does when shown again. */
    private static void leaveSettings(WallpaperHost host) throws Exception {
        // Settings is created, resumed and paused on Robolectric's thread. The wallpaper then gets
        // resume and resize on its own thread, as it does when shown again.
        Robolectric.buildActivity(Settings.class).setup().pause();
        host.onGdx(() -> {
            host.starter.resume();
            host.starter.resize(WallpaperHost.WIDTH, WallpaperHost.HEIGHT);
            return null;
        });
    }

    @Test
    public void drawsTheChosenBackgroundCoveringTheScreen() throws Exception {
        WallpaperHost host = start();
        // With default preferences, at least the background sprite is drawn.
        assertTrue(host.frames(1) >= 1);
        int[] background = host.texturesUploaded.get(0);
        // The first upload is the background at 1.2 times the screen: 432 x 768.
        assertEquals(WallpaperHost.WIDTH * 12 / 10, background[0]);
        assertEquals(WallpaperHost.HEIGHT * 12 / 10, background[1]);
        assertColour(0x2E6F8E, background[2]);
        // The shader values are neutral, brightness 0 and contrast 1, and the batch colour is
        // white under the defaults.
        assertEquals(0f, host.uniforms.get("u_brightness"), 0f);
        assertEquals(1f, host.uniforms.get("u_contrast"), 0f);
        assertEquals(Color.WHITE, host.batchColor());

        prefs.edit().putString(LWPData.DATA_BACKGROUND, "backgrounds/2.jpg").commit();
        // A fresh host with another background file uploads a different first pixel.
        assertColour(0x2F6B3A, start().texturesUploaded.get(0)[2]);
    }

    @Test
    public void colouringModesTintTheBackground() throws Exception {
        // Colour mode 2 changes with time. After 250 frames (6.25 s), red is near 0.75 and green
        // is full. After 800 more frames, red is full again, green is below 0.96 and blue is full.
        prefs.edit().putInt(LWPData.DATA_BACKGROUND_COLOR, 2).commit();
        WallpaperHost host = start();
        host.frames(250);
        Color colour = host.batchColor();
        assertEquals(0.75f, colour.r, 0.01f);
        assertEquals(1f, colour.g, 0f);
        host.frames(800);
        colour = host.batchColor();
        assertEquals(1f, colour.r, 0f);
        assertTrue(colour.g < 0.96f);
        assertEquals(1f, colour.b, 0f);

        prefs.edit().putInt(LWPData.DATA_BACKGROUND_COLOR, 1).commit();
        host = start();
        // Colour mode 1 follows the accelerometer: with X at 3, ten frames bring red and green to
        // about 0.7 while blue stays full.
        host.accelerometerX = 3;
        host.frames(10);
        colour = host.batchColor();
        assertEquals(0.7f, colour.r, 0.01f);
        assertEquals(0.7f, colour.g, 0.01f);
        assertEquals(1f, colour.b, 0f);
    }

    @Test
    public void scrollingModesMoveTheCamera() throws Exception {
        prefs.edit().putInt(LWPData.DATA_BACKGROUND_SCROLL, 2).commit();
        WallpaperHost host = start();
        float x = host.camera().position.x;
        host.frames(10);
        // Mode 2 moves the camera 0.5 per frame horizontally, so 10 frames give 5 units in either
        // direction.
        assertEquals(10 * 0.5f, Math.abs(host.camera().position.x - x), 0.01f);

        prefs.edit().putInt(LWPData.DATA_BACKGROUND_SCROLL, 4).commit();
        host = start();
        OrthographicCamera camera = host.camera();
        x = camera.position.x;
        // Mode 4 follows the drag: moving from x 100 to 80 shifts the camera by +20. A further
        // drag to -1000 would pass the texture's edge, so the camera must stay where it was.
        host.input().touchDown(100, 300, 0, 0);
        host.input().touchDragged(80, 300, 0);
        assertEquals(x + 20, camera.position.x, 0f);
        host.input().touchDragged(-1000, 300, 0);
        assertEquals("the drag stops at the texture's edge", x + 20, camera.position.x, 0f);

        prefs.edit().putInt(LWPData.DATA_BACKGROUND_SCROLL, 1).commit();
        host = start();
        x = host.camera().position.x;
        // Mode 1 tilts: an accelerometer X of 3 moves the camera left within one frame.
        host.accelerometerX = 3;
        host.frames(1);
        assertTrue(host.camera().position.x < x);

        prefs.edit().putInt(LWPData.DATA_BACKGROUND_SCROLL, 3).commit();
        host = start();
        host.frames(10);
        // Mode 3 zooms in by 0.0005 per frame, so 10 frames give 0.995.
        assertEquals(1 - 10 * 0.0005f, host.camera().zoom, 0.0001f);

        prefs.edit().putInt(LWPData.DATA_BACKGROUND_SCROLL, 0).commit();
        host = start();
        x = host.camera().position.x;
        host.accelerometerX = 3;
        host.frames(10);
        // Mode 0 ignores the accelerometer, leaving both position and zoom unchanged.
        assertEquals(x, host.camera().position.x, 0f);
        assertEquals(1f, host.camera().zoom, 0f);
    }

    @Test
    public void eachEffectDrawsItsSpritesWhenSwitchedOn() throws Exception {
        only(null);
        // With every effect off, only the background is drawn: one sprite per frame, 3 for 3
        // frames.
        assertEquals("the background alone", 3, start().frames(3));
        for (String effect : EFFECTS) {
            only(effect);
            WallpaperHost host = start();
            // The touch is held so touch-driven effects draw too. Each effect alone must draw more
            // than 400 sprites over 400 frames, more than the background's one per frame.
            host.touched = true;
            assertTrue(effect, host.frames(400) > 400);
        }

        only(LWPData.DATA_LIGHTS_ENABLE);
        // Only the chosen light image may be read when the lights start.
        prefs.edit().putStringSet(LWPData.DATA_LIGHTS_COLORS, java.util.Collections.singleton("lights/3.png")).commit();
        WallpaperHost host = start();
        assertTrue(host.filesRead.contains("lights/3.png"));
        assertFalse(host.filesRead.contains("lights/1.png"));

        only(LWPData.DATA_DROPS_ENABLE);
        prefs.edit().putInt(LWPData.DATA_DROPS_QUANTITY, 50).commit();
        int few = start().frames(400);
        prefs.edit().putInt(LWPData.DATA_DROPS_QUANTITY, 400).commit();
        // Eight times the drop quantity must draw more sprites over the same 400 frames.
        assertTrue(start().frames(400) > few);

        Field field = LiveWallpaperScreenSettings.class.getDeclaredField("background");
        field.setAccessible(true);
        // Reads the static background left by the most recently started host.
        Background background = (Background) field.get(null);
        assertEquals(WallpaperHost.WIDTH * 12 / 10, background.getTexture().getWidth());
        assertEquals("1.2 screens each way count as 2 + 2", 40,
                new DropsController().setDropsCount(WallpaperHost.WIDTH, WallpaperHost.HEIGHT, background, 10));
        // Snowfall turns quantity 10 into the same 40 as drops on this background.
        assertEquals(40, new SnowfallController().setSnowfallCount(WallpaperHost.WIDTH, WallpaperHost.HEIGHT, background, 10));
    }

    @Test
    public void touchSparksStartAtFullOpacityAfterTheirSettingsChange() throws Exception {
        only(LWPData.DATA_ONTOUCH_SPARKS_ENABLE);
        WallpaperHost host = start();
        host.touched = true;
        host.frames(1);
        host.touched = false;
        // After one touched frame, 100 untouched frames let that spark fade.
        host.frames(100);

        // A spark setting changes and settings is left. The next touch must draw at alpha 1, not
        // at the faded alpha from before.
        prefs.edit().putInt(LWPData.DATA_ONTOUCH_SPARKS_SIZE, 150).commit();
        leaveSettings(host);
        host.touched = true;
        host.frames(1);
        Field batch = TouchSparkController.class.getDeclaredField("spriteBatch");
        batch.setAccessible(true);
        assertEquals("a new spark, not the last faded one", 1f, ((SpriteBatch) batch.get(null)).getColor().a, 0f);
    }

    @Test
    public void doubleTapOpensSettings() throws Exception {
        WallpaperHost host = start();
        // A single touch starts nothing; the second at the same spot opens Settings. The NEW_TASK
        // flag is required because the start comes from the application context rather than an
        // activity.
        host.input().touchDown(10, 10, 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        host.input().touchDown(10, 10, 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With double tap turned off, two touches start nothing.
        prefs.edit().putBoolean(LWPData.DATA_DOUBLE_TAP, false).commit();
        host = start();
        host.input().touchDown(10, 10, 0, 0);
        host.input().touchDown(10, 10, 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void changesFromTheSettingsScreenReachTheRunningWallpaper() throws Exception {
        only(LWPData.DATA_DROPS_ENABLE);
        prefs.edit().putInt(LWPData.DATA_DROPS_QUANTITY, 50).commit();
        WallpaperHost host = start();
        int few = host.frames(400);

        // The quantity and the background both change before settings is left, and the same
        // running host must pick up both.
        prefs.edit().putInt(LWPData.DATA_DROPS_QUANTITY, 400).putString(LWPData.DATA_BACKGROUND, "backgrounds/3.jpg").commit();
        leaveSettings(host);
        assertTrue(host.frames(400) > few);
        int[] background = null;
        // Keeps the last upload that is 432 pixels wide, so the background loaded after the change
        // wins over the first one.
        for (int[] texture : host.texturesUploaded) if (texture[0] == WallpaperHost.WIDTH * 12 / 10) background = texture;
        assertColour(0x5B3A7A, background[2]);
    }
}
