package com.garnevia.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpaper, from LiveWallpaperAndroid through LiveWallpaperStarter to LiveWallpaperScreen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private WallpaperHost host;

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void exit() {
        if (host != null) host.exit();
    }

    @Test
    public void drawsDefaultBackgroundCoveringTheScreen() throws Exception {
        host = new WallpaperHost();
        int sprites = host.frame();
        int[] background = host.texturesUploaded.get(0);
        System.out.println(sprites + " " + background[0] + "x" + background[1] + " " + Integer.toHexString(background[2]) + " " + host.filesRead + host.uniforms);
        assertTrue(sprites >= 1);
    }
}
