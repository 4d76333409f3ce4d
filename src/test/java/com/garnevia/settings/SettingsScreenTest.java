/*
 * Drives the settings screen under Robolectric by clicking rows, ticking items in the list dialogs
 * they open and reading what lands in default SharedPreferences. Sections are found by their title
 * text inside settings_ll, rows by their index inside a section, and dialog buttons through the
 * latest dialog the shadow recorded, so row order and titles are part of what the tests fix. The
 * last test clears every static "new…" flag on SettingsObject and the wallpaper screen's two
 * flags, then pauses the controller after each preference change to see which flags leaving
 * raises.
 */
package com.garnevia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnevia.Screens;
import com.garnevia.Settings;
import com.garnevia.app.AppData;
import com.garnevia.app.LWPData;
import com.garnevia.livewallpaper.LiveWallpaperScreen;
import com.syrivik.waterfall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The settings screen: each row and dialog stores what it shows; leaving it raises the wallpaper's flags. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Rule
    public final Screens screens = new Screens();
    private ActivityController<Settings> controller;
    private Settings settings;
    private SharedPreferences prefs;

    @Before
    public void open() {
        // Both ping flags are set before Settings opens, so they are in place while it starts.
        AppData.PING_FIRST = AppData.PING_SECOND = "false";
        // The controller is kept so tests can pause and resume the screen, which is when it raises
        // the wallpaper's flags.
        controller = screens.open(Settings.class, null);
        settings = controller.get();
        prefs = PreferenceManager.getDefaultSharedPreferences(settings);
    }

    /** The section whose title is given. */
    private LinearLayout section(String title) {
        // Checks each section's category title in turn and returns the inner row layout of the
        // first match; an unknown title gives null, so the caller fails on its next call.
        ViewGroup list = settings.findViewById(R.id.settings_ll);
        for (int i = 0; i < list.getChildCount(); i++) {
            View section = list.getChildAt(i);
            if (((TextView) section.findViewById(R.id.settings_category_tv)).getText().toString().equals(title)) {
                return section.findViewById(R.id.settings_category_ll);
            }
        }
        return null;
    }

    private List<String> sectionTitles() {
        List<String> titles = new ArrayList<>();
        ViewGroup list = settings.findViewById(R.id.settings_ll);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.settings_category_tv)).getText().toString());
        }
        return titles;
    }

    /** Clicks the row and returns the list of the dialog it opens. */
    private ListView openList(String section, int row) {
        section(section).getChildAt(row).performClick();
        // The latest dialog is the one the click just opened.
        return ShadowDialog.getLatestDialog().findViewById(R.id.settings_list_lw);
    }

    private static List<Boolean> checked(ListView list, int box) {
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each position's view is built afresh with no recycled view, so the box shows the
            // adapter's own state; image lists and text lists use different box ids.
            checked.add(((CheckBox) list.getAdapter().getView(i, null, list).findViewById(box)).isChecked());
        }
        return checked;
    }

    private static void choose(ListView list, int position) {
        // Passes the position as the id too, so a listener reading either gets the same number.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // b1 stores the choice and b2 cancels, and either must close the dialog.
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backgroundRowsStoreTheChoice() {
        ListView images = openList("Background", 0);
        // Three images with the first ticked; choosing position 2 and confirming stores
        // backgrounds/3.jpg, so file numbers run one above positions.
        assertEquals(Arrays.asList(true, false, false), checked(images, R.id.settings_list_image_cb));
        choose(images, 2);
        press(R.id.settings_list_b1);
        assertEquals("backgrounds/3.jpg", prefs.getString(LWPData.DATA_BACKGROUND, null));

        // Reopening ticks position 2, so the dialog reads back what it stored.
        images = openList("Background", 0);
        assertEquals(Arrays.asList(false, false, true), checked(images, R.id.settings_list_image_cb));
        choose(images, 1);
        press(R.id.settings_list_b2);
        assertEquals("cancel stores nothing", "backgrounds/3.jpg", prefs.getString(LWPData.DATA_BACKGROUND, null));

        ListView scrolling = openList("Background", 2);
        assertEquals(Arrays.asList(false, true, false, false, false), checked(scrolling, R.id.settings_list_text_cb));
        choose(scrolling, 3);
        press(R.id.settings_list_b1);
        // Position 3 stores 4, the same one-above mapping as the images.
        assertEquals(4, prefs.getInt(LWPData.DATA_BACKGROUND_SCROLL, 0));

        // Seeding 1 before opening ticks position 0, and choosing position 1 stores 2, so the
        // colour row maps one above in both directions.
        prefs.edit().putInt(LWPData.DATA_BACKGROUND_COLOR, 1).commit();
        ListView colouring = openList("Background", 4);
        assertEquals(Arrays.asList(true, false, false), checked(colouring, R.id.settings_list_text_cb));
        choose(colouring, 1);
        press(R.id.settings_list_b1);
        assertEquals(2, prefs.getInt(LWPData.DATA_BACKGROUND_COLOR, 0));
    }

    @Test
    public void setupSwitchesEffectsAndRebuildsTheScreen() {
        // By default only the effects ticked in the list below (touch sparks, snowflakes 2D,
        // drops, sparks) have a section after Background and Settings.
        assertEquals(Arrays.asList("Background", "Settings", "Touch sparks settings", "Snowflakes 2D settings",
                "Drops settings", "Sparks settings"), sectionTitles());
        ListView effects = openList("Settings", 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < effects.getAdapter().getCount(); i++) {
            names.add(((TextView) effects.getAdapter().getView(i, null, effects).findViewById(R.id.settings_list_text_tv)).getText().toString());
        }
        assertEquals(Arrays.asList("Touch sparks", "Smoke", "Snowfall", "Snowflakes 2D", "Snowflakes 3D", "Rain",
                "Drops", "Lights", "Sparks"), names);
        assertEquals(Arrays.asList(true, false, false, true, false, false, true, false, true), checked(effects, R.id.settings_list_text_cb));

        // Clicking toggles, and these are the five unticked positions, so afterwards all nine
        // effects are on.
        for (int off : new int[] {1, 2, 4, 5, 7}) choose(effects, off);
        press(R.id.settings_list_b1);
        assertTrue(prefs.getBoolean(LWPData.DATA_SMOKE_ENABLE, false));
        // After saving, one section per enabled effect follows in the list's order.
        assertEquals("the first save rebuilds though all end on", Arrays.asList("Background", "Settings",
                "Touch sparks settings", "Smoke settings", "Snowfall settings", "Snowflakes 2D settings",
                "Snowflakes 3D settings", "Rain settings", "Drops settings", "Lights settings", "Sparks settings"),
                sectionTitles());

        effects = openList("Settings", 0);
        // Position 0 is ticked, so clicking it turns touch sparks off and its section goes from
        // the rebuilt screen.
        choose(effects, 0);
        press(R.id.settings_list_b1);
        assertFalse(prefs.getBoolean(LWPData.DATA_ONTOUCH_SPARKS_ENABLE, true));
        assertFalse(sectionTitles().contains("Touch sparks settings"));
    }

    @Test
    public void doubleTapRowFlipsItsValue() {
        // Row 2 of the Settings section is the double-tap checkbox, on by default; each click
        // flips both the stored value and the box.
        View row = section("Settings").getChildAt(2);
        CheckBox box = row.findViewById(R.id.settings_checkbox_cb);
        assertTrue(box.isChecked());
        row.performClick();
        assertFalse(prefs.getBoolean(LWPData.DATA_DOUBLE_TAP, true));
        assertFalse(box.isChecked());
        row.performClick();
        assertTrue(prefs.getBoolean(LWPData.DATA_DOUBLE_TAP, false));
        assertTrue(box.isChecked());
    }

    @Test
    public void seekbarsShowStoreAndKeepTheirMinimum() {
        LinearLayout touch = section("Touch sparks settings");
        List<String> rows = new ArrayList<>();
        // Rows 0, 2 and 4 are read as label plus value; quantity shows a bare count while size and
        // speed show a percent.
        for (int row = 0; row <= 4; row += 2) {
            View seekbar = touch.getChildAt(row);
            rows.add(((TextView) seekbar.findViewById(R.id.settings_seekbar_tv1)).getText() + " "
                    + ((TextView) seekbar.findViewById(R.id.settings_seekbar_tv2)).getText());
        }
        assertEquals(Arrays.asList("Touch sparks quantity 5", "Touch sparks size 70%", "Touch sparks speed 130%"), rows);

        View row = section("Drops settings").getChildAt(0);
        SeekBar seekBar = row.findViewById(R.id.settings_seekbar_sb);
        seekBar.setProgress(0);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself, as
        // a finished drag would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Zero is raised to the minimum of 1 on release, in the bar, its label and the stored
        // value.
        assertEquals(1, seekBar.getProgress());
        assertEquals("1%", ((TextView) row.findViewById(R.id.settings_seekbar_tv2)).getText().toString());
        assertEquals(1, prefs.getInt(LWPData.DATA_DROPS_QUANTITY, 0));
        // A value well above the minimum, 321, is stored as set.
        seekBar.setProgress(321);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(321, prefs.getInt(LWPData.DATA_DROPS_QUANTITY, 0));
    }

    @Test
    public void colourRowsStoreTheChosenSet() {
        ListView colours = openList("Touch sparks settings", 6);
        // Positions 0 and 2 start ticked; toggling 0 and 1 leaves 1 and 2, stored as
        // touchsparks/2.png and 3.png, one above their positions.
        assertEquals(Arrays.asList(true, false, true), checked(colours, R.id.settings_list_image_cb));
        choose(colours, 0);
        choose(colours, 1);
        press(R.id.settings_list_b1);
        assertEquals(new HashSet<>(Arrays.asList("touchsparks/2.png", "touchsparks/3.png")),
                prefs.getStringSet(LWPData.DATA_ONTOUCH_SPARKS_COLORS, null));

        colours = openList("Snowflakes 2D settings", 6);
        choose(colours, 0);
        press(R.id.settings_list_b1);
        // With nothing chosen, an empty set is stored rather than the key being absent.
        assertEquals(new HashSet<String>(), prefs.getStringSet(LWPData.DATA_SNOWFLAKE2D_COLORS, null));
    }

    private static void clearFlags() throws Exception {
        // Every static field of SettingsObject whose name starts with new is set to false through
        // reflection, opened with setAccessible so private fields count; setBoolean throws if such
        // a field is not boolean.
        for (Field field : SettingsObject.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getName().startsWith("new")) {
                field.setAccessible(true);
                field.setBoolean(null, false);
            }
        }
        LiveWallpaperScreen.newCamera = LiveWallpaperScreen.newSettings = false;
    }

    @Test
    public void leavingRaisesTheWallpapersFlags() throws Exception {
        // Loading happens before clearFlags, so any flag it raises is cleared before the first
        // pause.
        SettingsEditor.load(settings);
        assertEquals("snowfall's own default", 115, SettingsObject.getSnowfallQuantify());
        assertEquals("the lights' own default", 110, SettingsObject.getLightsSpeed());
        clearFlags();
        // Pausing with nothing changed raises nothing; resuming readies the screen for the next
        // round.
        controller.pause().resume();
        assertFalse("nothing changed", LiveWallpaperScreen.newSettings);

        // A new drops quantity raises the drops flag but not the sparks one, and the wallpaper's
        // settings flag but not its camera flag.
        prefs.edit().putInt(LWPData.DATA_DROPS_QUANTITY, 300).commit();
        controller.pause().resume();
        assertTrue(SettingsObject.getNewDropsSettings());
        assertFalse(SettingsObject.getNewSparksSettings());
        assertTrue(LiveWallpaperScreen.newSettings);
        assertFalse(LiveWallpaperScreen.newCamera);

        clearFlags();
        // Turning lights on raises both its settings flag and its colours flag, while the drops
        // flag stays cleared from the round before.
        prefs.edit().putBoolean(LWPData.DATA_LIGHTS_ENABLE, true).commit();
        controller.pause().resume();
        assertTrue(SettingsObject.getNewLightsSettings());
        assertTrue(SettingsObject.getNewLightsColors());
        assertFalse(SettingsObject.getNewDropsSettings());

        clearFlags();
        prefs.edit().putString(LWPData.DATA_BACKGROUND, "backgrounds/2.jpg").commit();
        // A new background raises the backgrounds flag and the camera flag as well, and pause
        // alone is enough.
        controller.pause();
        assertTrue(SettingsObject.getNewBackgrounds());
        assertTrue(LiveWallpaperScreen.newCamera);
        assertTrue(LiveWallpaperScreen.newSettings);
    }
}
