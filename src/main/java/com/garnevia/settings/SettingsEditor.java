/*
 * Keeps the static SettingsObject in step with the app's default SharedPreferences. For each
 * setting, a default is read from the app's resources and then replaced by the stored preference
 * if one exists. The load method copies every value into SettingsObject on startup. The
 * checkSettings method later compares stored values with what SettingsObject already holds, copies
 * only the differences, and raises per-effect "new" flags. It also sets two static flags on
 * LiveWallpaperScreen. The loadBasic method wipes every stored preference and then calls load, so
 * SettingsObject falls back to the resource defaults. Effect groups such as lights, sparks, smoke,
 * rain, drops, snowfall and 2D/3D snowflakes are each handled only when a matching
 * wallpaperFunctions boolean resource is true.
 */
package com.garnevia.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.garnevia.app.LWPData;
import com.garnevia.functions.StringArrayToStringSet;
import com.garnevia.functions.StringSetToStringArray;
import com.garnevia.livewallpaper.LiveWallpaperScreen;
import com.syrivik.waterfall.R;

import java.util.Arrays;
import java.util.Set;

/**
 * Holds only static methods and no fields of its own. All state it touches lives in
 * SharedPreferences, SettingsObject and LiveWallpaperScreen.
 */
public class SettingsEditor {
	
	
	/**
	 * Resets the wallpaper to its shipped defaults. Because the preferences are emptied first,
	 * every getX call inside load finds no key and returns the resource default it was given.
	 */
	public static void loadBasic(Context context) {			

		// Uses the same default preferences file that load and checkSettings read, so clearing it
		// affects every key those methods look up.
		SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor app_editor = app_preferences.edit();
		
		//Wiping Settings
		app_editor.clear();
		// The commit call writes synchronously, so the cleared state is in place before load reads
		// the preferences on the next line. Its boolean result is not checked.
		app_editor.commit();
		
		// Runs the full load, not checkSettings. This means SettingsObject is overwritten for
		// every enabled feature, whatever values it held before.
		load(context);
	}
		
	
	/**
	 * Fills SettingsObject from preferences without comparing against its current values. It does
	 * not touch LiveWallpaperScreen's newCamera or newSettings flags. If a feature's
	 * wallpaperFunctions boolean is false, that feature's fields in SettingsObject are left as
	 * they were.
	 */
	public static void load(Context context) {		
		
		final Resources resources = context.getResources();
		// Resources supply the defaults and preferences supply the user's stored choices. Each
		// setting reads the resource first, then passes it as the fallback to the matching
		// preference getter.
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		String tmp_string;
		int tmp_int;
		boolean tmp_boolean;
		String[] tmp_string_array;
		Set<String> tmp_string_set;
		
		//--- backgrounds ---
		SettingsObject.setNewBackgrounds(true);
		// The background "new" flag is raised unconditionally before this read. Every load
		// therefore asks for the background to be applied, even when its value is unchanged.
		tmp_string = resources.getString(R.string.settingsBasic_background_change);
		// Each preference key must have been stored with the type read here. SharedPreferences
		// throws ClassCastException when, for example, an int is stored under a key read with
		// getString.
		tmp_string = preferences.getString(LWPData.DATA_BACKGROUND, tmp_string);
		SettingsObject.setBackground(tmp_string);
		//-------------------
					
		//--- backgrounds_scrolling ---
		tmp_int = resources.getInteger(R.integer.settingsBasic_background_scrolling);
		tmp_int = preferences.getInt(LWPData.DATA_BACKGROUND_SCROLL, tmp_int);
		// Scrolling is read as an int. checkSettings treats a change to this value as a camera
		// change, unlike background coloring.
		SettingsObject.setBackgroundScrolling(tmp_int);		
		//-----------------------------	
			
		//--- backgrounds_color ---
		tmp_int = resources.getInteger(R.integer.settingsBasic_background_coloring);
		tmp_int = preferences.getInt(LWPData.DATA_BACKGROUND_COLOR, tmp_int);
		// Coloring is an int with a resource default. In checkSettings, a change here raises only
		// the general settings flag, not the camera flag.
		SettingsObject.setBackgroundColoring(tmp_int);		
		//-----------------------------	
			
		//--- Double Tap ---
		tmp_boolean = resources.getBoolean(R.bool.settingsBasic_double_tap);
		tmp_boolean = preferences.getBoolean(LWPData.DATA_DOUBLE_TAP, tmp_boolean);
		// The double-tap setting is copied with no "new" flag here or in checkSettings.
		SettingsObject.setDoubleTap(tmp_boolean);
		//------------------
			
		//--- Lights ---
		boolean functionLights = resources.getBoolean(R.bool.wallpaperFunctions_lights);
		// When this resource boolean is false, none of the lights keys are read and
		// SettingsObject's lights fields keep whatever they held before.
		if(functionLights) {
			
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_lights_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_LIGHTS_ENABLE, tmp_boolean);		
			// The tmp_boolean variable keeps this enable value until the end of the block. The
			// "new" flags below reuse it.
			SettingsObject.setLights(tmp_boolean);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_lights_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_LIGHTS_QUANTITY, tmp_int);		
			// Setter names such as setLightsQuantify are used exactly as SettingsObject declares
			// them.
			SettingsObject.setLightsQuantify(tmp_int);
		
			tmp_int = resources.getInteger(R.integer.settingsBasic_lights_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_LIGHTS_SIZE, tmp_int);		
			SettingsObject.setLightsSize(tmp_int);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_lights_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_LIGHTS_SPEED, tmp_int);		
			SettingsObject.setLightsSpeed(tmp_int);
			
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_lights_config_colors);
			// The resource string array is turned into a Set only so it can serve as the
			// getStringSet default. When no set is stored, the result is built from the resource
			// colors.
			tmp_string_set = preferences.getStringSet(LWPData.DATA_LIGHTS_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			// The set is turned back into an array because SettingsObject stores colors as
			// String[]. The element order comes from StringSetToStringArray.
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			SettingsObject.setLightsColors(tmp_string_array);					
				
			//New Settings
			SettingsObject.setNewLightsColors(tmp_boolean);
			// Both lights "new" flags take the enable value. With lights on they become true. With
			// lights off they become false, which also clears any pending flag left from an
			// earlier call.
			SettingsObject.setNewLightsSettings(tmp_boolean);		
		}		
		//--------------
		
		//--- Sparks ---
		boolean functionSparks = resources.getBoolean(R.bool.wallpaperFunctions_sparks);
		// Same pattern as the lights block: an enable flag, three ints, and a color set. The "new"
		// flags follow the enable value.
		if(functionSparks) {			
		
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_sparks_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SPARKS_ENABLE, tmp_boolean);		
			SettingsObject.setSparks(tmp_boolean);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_sparks_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SPARKS_QUANTITY, tmp_int);		
			SettingsObject.setSparksQuantify(tmp_int);
		
			tmp_int = resources.getInteger(R.integer.settingsBasic_sparks_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_SPARKS_SIZE, tmp_int);		
			SettingsObject.setSparksSize(tmp_int);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_sparks_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_SPARKS_SPEED, tmp_int);		
			SettingsObject.setSparksSpeed(tmp_int);
			
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_sparks_config_colors);
			tmp_string_set = preferences.getStringSet(LWPData.DATA_SPARKS_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			SettingsObject.setSparksColors(tmp_string_array);
			
			//New Settings
			SettingsObject.setNewSparksColors(tmp_boolean);
			// Sparks with enable off end with both sparks "new" flags false after this load.
			SettingsObject.setNewSparksSettings(tmp_boolean);
		}		
		//--------------
			
		//--- Spark heterogenios (OnTouch) ---
		boolean functionOnTouchSparks = resources.getBoolean(R.bool.wallpaperFunctions_onTouch_sparks);
		// Touch-triggered sparks have their own keys and defaults, separate from the sparks block
		// above, but the steps are the same.
		if(functionOnTouchSparks) {
		
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_onTouch_sparks_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_ONTOUCH_SPARKS_ENABLE, tmp_boolean);		
			SettingsObject.setOnTouchSparks(tmp_boolean);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_onTouch_sparks_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_ONTOUCH_SPARKS_QUANTITY, tmp_int);		
			SettingsObject.setOnTouchSparksQuantify(tmp_int);
		
			tmp_int = resources.getInteger(R.integer.settingsBasic_onTouch_sparks_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_ONTOUCH_SPARKS_SIZE, tmp_int);		
			SettingsObject.setOnTouchSparksSize(tmp_int);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_onTouch_sparks_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_ONTOUCH_SPARKS_SPEED, tmp_int);		
			SettingsObject.setOnTouchSparksSpeed(tmp_int);
			
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_onTouch_sparks_config_colors);
			tmp_string_set = preferences.getStringSet(LWPData.DATA_ONTOUCH_SPARKS_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			SettingsObject.setOnTouchSparksColors(tmp_string_array);
			
			
			//New Settings
			SettingsObject.setNewOnTouchSparksColors(tmp_boolean);
			// As with lights and sparks, both flags mirror the enable value, so a disabled
			// touch-spark group is not marked as new.
			SettingsObject.setNewOnTouchSparksSettings(tmp_boolean);
		}
		//------------------------------
				
		//--- Smoke ---
		boolean functionSmoke = resources.getBoolean(R.bool.wallpaperFunctions_smoke);
		// Smoke reads only an enable flag and a quantity. Unlike the lights, sparks and snowflake
		// blocks, it sets no "new" flag in load; checkSettings sets its flag only on changes.
		if(functionSmoke) {
			
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_smoke_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SMOKE_ENABLE, tmp_boolean);		
			SettingsObject.setSmoke(tmp_boolean);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_smoke_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SMOKE_QUANTITY, tmp_int);		
			SettingsObject.setSmokeQuantify(tmp_int);		
		}		
		//-------------
				
		//--- Rain ---
		boolean functionRain = resources.getBoolean(R.bool.wallpaperFunctions_rain);
		// Rain follows the same two-value pattern as smoke, again with no "new" flag set during
		// load.
		if(functionRain) {
			
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_rain_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_RAIN_ENABLE, tmp_boolean);		
			SettingsObject.setRain(tmp_boolean);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_rain_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_RAIN_QUANTITY, tmp_int);		
			SettingsObject.setRainQuantify(tmp_int);		
		}
		//------------
		
		//--- Drops ---
		boolean functionDrops = resources.getBoolean(R.bool.wallpaperFunctions_drops);
		// Drops read enable, quantity, size and speed but no colors. No "new" flag is set here.
		if(functionDrops) {
			
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_drops_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_DROPS_ENABLE, tmp_boolean);		
			SettingsObject.setDrops(tmp_boolean);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_drops_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_DROPS_QUANTITY, tmp_int);		
			SettingsObject.setDropsQuantify(tmp_int);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_drops_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_DROPS_SIZE, tmp_int);		
			SettingsObject.setDropsSize(tmp_int);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_drops_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_DROPS_SPEED, tmp_int);		
			SettingsObject.setDropsSpeed(tmp_int);
		}		
		//-------------
		
		//--- Snow ---
		boolean functionSnow_fall = resources.getBoolean(R.bool.wallpaperFunctions_snowfall);
		// Snowfall reads only enable and quantity, and no "new" flag is set during load.
		if(functionSnow_fall) {
			
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_snowfall_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SNOWFALL_ENABLE, tmp_boolean);		
			SettingsObject.setSnowfall(tmp_boolean);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowfall_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFALL_QUANTITY, tmp_int);		
			SettingsObject.setSnowfallQuantify(tmp_int);
		}
		//------------
		
		//--- Snowflakes 2D ---
		boolean functionSnowflake2d = resources.getBoolean(R.bool.wallpaperFunctions_snowflake2d);
		// The 2D snowflakes have their own enable, quantity, size, speed and color keys.
		if(functionSnowflake2d) {
			
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_snowflake2d_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SNOWFLAKE2D_ENABLE, tmp_boolean);		
			SettingsObject.setSnowflake2d(tmp_boolean);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake2d_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE2D_QUANTITY, tmp_int);		
			SettingsObject.setSnowflake2dQuantify(tmp_int);
		
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake2d_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE2D_SIZE, tmp_int);		
			SettingsObject.setSnowflake2dSize(tmp_int);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake2d_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE2D_SPEED, tmp_int);		
			SettingsObject.setSnowflake2dSpeed(tmp_int);
			
			// The color default comes from settingsBasic_snowflakes_config_colors_values. The 3D
			// block uses the same array, so both start with the same colors and differ only if the
			// user stores different sets.
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_snowflakes_config_colors_values);			
			tmp_string_set = preferences.getStringSet(LWPData.DATA_SNOWFLAKE2D_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			SettingsObject.setSnowflake2dColors(tmp_string_array);
			
			//New Settings
			SettingsObject.setNewSnowflake2dColors(tmp_boolean);
			// Like the lights block, the 2D snowflake flags mirror the enable value.
			SettingsObject.setNewSnowflake2dSettings(tmp_boolean);			
		}		
		//---------------------
		
		//--- Snowflakes 3D ---
		boolean functionSnowflake3d = resources.getBoolean(R.bool.wallpaperFunctions_snowflake3d);
		// The 3D snowflakes repeat the 2D steps with their own keys, enable default, and quantity,
		// size and speed defaults.
		if(functionSnowflake3d) {
			
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_snowflake3d_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SNOWFLAKE3D_ENABLE, tmp_boolean);		
			SettingsObject.setSnowflake3d(tmp_boolean);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake3d_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE3D_QUANTITY, tmp_int);		
			SettingsObject.setSnowflake3dQuantify(tmp_int);
		
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake3d_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE3D_SIZE, tmp_int);		
			SettingsObject.setSnowflake3dSize(tmp_int);
			
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake3d_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE3D_SPEED, tmp_int);		
			SettingsObject.setSnowflake3dSpeed(tmp_int);
			
			// This is the same resource array as the 2D block, but it is stored under
			// DATA_SNOWFLAKE3D_COLORS.
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_snowflakes_config_colors_values);			
			tmp_string_set = preferences.getStringSet(LWPData.DATA_SNOWFLAKE3D_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			SettingsObject.setSnowflake3dColors(tmp_string_array);
			
			//New Settings
			SettingsObject.setNewSnowflake3dColors(tmp_boolean);
			// The last step of load. After this, SettingsObject holds a value for the background,
			// scrolling, coloring, double tap and every enabled feature group.
			SettingsObject.setNewSnowflake3dSettings(tmp_boolean);			
		}		
		//---------------------			
	}
	
	
	/**
	 * Compares each stored preference with SettingsObject and copies only the values that differ.
	 * It raises per-feature "new" flags in SettingsObject and reports changes through
	 * LiveWallpaperScreen.newCamera and newSettings. SettingsObject must already be filled, for
	 * example by load. Otherwise the comparisons run against whatever SettingsObject holds by
	 * default.
	 */
	public static void checkSettings(Context context) {
		
		final Resources resources = context.getResources();
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		//Boolean
		boolean newCamera = false;
		// These local flags start false and only ever become true. They are written to
		// LiveWallpaperScreen at the end, so a call that finds no difference leaves those static
		// fields unchanged.
		boolean newSettings = false;
		
		String tmp_string;
		int tmp_int;
		boolean tmp_boolean;
		String[] tmp_string_array;
		Set<String> tmp_string_set;		
		
		//---CAMERA---
		//--- backgrounds ---
		tmp_string = resources.getString(R.string.settingsBasic_background_change);
		tmp_string = preferences.getString(LWPData.DATA_BACKGROUND, tmp_string);		
		// The stored string is compared with equals. If SettingsObject's background is null,
		// equals returns false and the value is copied as a change.
		if(!tmp_string.equals(SettingsObject.getBackground())) {

				SettingsObject.setBackground(tmp_string);
			
				//New Camera Settings
				newCamera = true;
				// A background change counts both as a camera change and as a general settings
				// change.
				newSettings = true;
				
				// Only a changed background raises this flag here. In load, the same flag is
				// raised every time.
				SettingsObject.setNewBackgrounds(true);
		}
		//-------------------
				
		//--- backgrounds_scrolling ---
		tmp_int = resources.getInteger(R.integer.settingsBasic_background_scrolling);
		tmp_int = preferences.getInt(LWPData.DATA_BACKGROUND_SCROLL, tmp_int);		
		// Scrolling is compared by int value. A change raises both the camera flag and the general
		// flag, but no per-background flag.
		if(tmp_int != SettingsObject.getBackgroundScrolling()) {

				SettingsObject.setBackgroundScrolling(tmp_int);
				
				//New Camera Settings
				newCamera = true;
				newSettings = true;
		}
		//-----------------------------
		
		//--- Background_Color ---
		tmp_int = resources.getInteger(R.integer.settingsBasic_background_coloring);
		tmp_int = preferences.getInt(LWPData.DATA_BACKGROUND_COLOR, tmp_int);		
		// A coloring change raises only newSettings. newCamera stays as the earlier checks left
		// it.
		if(tmp_int != SettingsObject.getBackgroundColoring()) {

				SettingsObject.setBackgroundColoring(tmp_int);
				
				//New Other Settings				
				newSettings = true;
		}
		//------------------------
		
		//---Double_Tap---
		tmp_boolean = resources.getBoolean(R.bool.settingsBasic_double_tap);
		tmp_boolean = preferences.getBoolean(LWPData.DATA_DOUBLE_TAP, tmp_boolean);		
		// Double tap is written on every call without a comparison and raises no flag.
		SettingsObject.setDoubleTap(tmp_boolean);	
		//----------------

		//---Lights---
		boolean functionLights = resources.getBoolean(R.bool.wallpaperFunctions_lights);
		if(functionLights) {
		
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_lights_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_LIGHTS_ENABLE, tmp_boolean);		
			// A change of the enable value is always copied into SettingsObject.
			if(tmp_boolean != SettingsObject.getLights()) {

					SettingsObject.setLights(tmp_boolean);
					
					// Flags are raised only when the feature turns on. Turning lights off updates
					// SettingsObject but, on its own, raises neither the lights flags nor
					// newSettings.
					if(tmp_boolean) {
						
							SettingsObject.setNewLightsColors(tmp_boolean);
							SettingsObject.setNewLightsSettings(tmp_boolean);
							
							//New Other Settings
							newSettings = true;
					}
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_lights_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_LIGHTS_QUANTITY, tmp_int);		
			// Each property check also requires the enable value read above. While lights are off,
			// changed values are not copied. For example, if the stored quantity moves from 20 to
			// 40 while lights are off, SettingsObject keeps 20. When lights are turned on again,
			// the enable branch raises the flags and this check copies 40 in the same pass.
			if(tmp_boolean && tmp_int != SettingsObject.getLightsQuantify()) {

					SettingsObject.setLightsQuantify(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewLightsSettings(true);
					// Here the lights flag is set with a literal true. Because this branch runs
					// only when tmp_boolean is true, the result equals what the sparks block gets
					// by passing tmp_boolean.
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_lights_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_LIGHTS_SIZE, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getLightsSize()) {

					SettingsObject.setLightsSize(tmp_int);
					
					//New Other Settings
					SettingsObject.setNewLightsSettings(true);
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_lights_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_LIGHTS_SPEED, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getLightsSpeed()) {

					SettingsObject.setLightsSpeed(tmp_int);
					
					//New Other Settings
					SettingsObject.setNewLightsSettings(true);
					newSettings = true;
			}
	
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_lights_config_colors);
			tmp_string_set = preferences.getStringSet(LWPData.DATA_LIGHTS_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			// Arrays.equals compares position by position, so the same colors in a different order
			// count as a change. The check relies on StringSetToStringArray giving a consistent
			// order for equal sets.
			if(tmp_boolean && !Arrays.equals(tmp_string_array, SettingsObject.getLightsColors())) {

					SettingsObject.setLightsColors(tmp_string_array);
					
					//New Other Settings
					SettingsObject.setNewLightsColors(tmp_boolean);
					// A color change raises both the colors flag and the general lights flag, just
					// as turning lights on does.
					SettingsObject.setNewLightsSettings(tmp_boolean);
					newSettings = true;
			}
		}		
		//------------
		
		//---Sparks---
		boolean functionSparks = resources.getBoolean(R.bool.wallpaperFunctions_sparks);
		if(functionSparks) {
		
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_sparks_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SPARKS_ENABLE, tmp_boolean);		
			// The sparks check uses the same rules as lights. Only turning sparks on raises the
			// flags, and every later property check is skipped while sparks are off.
			if(tmp_boolean != SettingsObject.getSparks()) {

					SettingsObject.setSparks(tmp_boolean);
					
					if(tmp_boolean) {
					
						SettingsObject.setNewSparksColors(tmp_boolean);
						SettingsObject.setNewSparksSettings(tmp_boolean);
						
						//New Other Settings
						newSettings = true;
					}
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_sparks_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SPARKS_QUANTITY, tmp_int);		
			// With sparks on, a changed quantity is copied and raises only the sparks settings
			// flag, not the colors flag.
			if(tmp_boolean && tmp_int != SettingsObject.getSparksQuantify()) {

					SettingsObject.setSparksQuantify(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSparksSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_sparks_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_SPARKS_SIZE, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getSparksSize()) {

					SettingsObject.setSparksSize(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSparksSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_sparks_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_SPARKS_SPEED, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getSparksSpeed()) {

					SettingsObject.setSparksSpeed(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSparksSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_sparks_config_colors);
			tmp_string_set = preferences.getStringSet(LWPData.DATA_SPARKS_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			if(tmp_boolean && !Arrays.equals(tmp_string_array, SettingsObject.getSparksColors())) {

					SettingsObject.setSparksColors(tmp_string_array);
					
					//New Other Settings
					SettingsObject.setNewSparksColors(tmp_boolean);
					SettingsObject.setNewSparksSettings(tmp_boolean);
					newSettings = true;
			}
		}		
		//-----------
		
		//---Sparks Individuals (onTouch)---
		boolean functionOnTouchSparks = resources.getBoolean(R.bool.wallpaperFunctions_onTouch_sparks);
		if(functionOnTouchSparks) {
		
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_onTouch_sparks_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_ONTOUCH_SPARKS_ENABLE, tmp_boolean);		
			// Touch sparks are checked with the same enable-then-properties order. Property
			// changes made while this group is off stay uncopied until it is turned on again.
			if(tmp_boolean != SettingsObject.getOnTouchSparks()) {

					SettingsObject.setOnTouchSparks(tmp_boolean);
					
					if(tmp_boolean) {
					
						SettingsObject.setNewOnTouchSparksColors(tmp_boolean);
						SettingsObject.setNewOnTouchSparksSettings(tmp_boolean);
							
						newSettings = true;
					}
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_onTouch_sparks_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_ONTOUCH_SPARKS_QUANTITY, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getOnTouchSparksQuantify()) {

					SettingsObject.setOnTouchSparksQuantify(tmp_int);
				
					SettingsObject.setNewOnTouchSparksSettings(tmp_boolean);
					
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_onTouch_sparks_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_ONTOUCH_SPARKS_SIZE, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getOnTouchSparksSize()) {

					SettingsObject.setOnTouchSparksSize(tmp_int);
				
					SettingsObject.setNewOnTouchSparksSettings(tmp_boolean);
					
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_onTouch_sparks_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_ONTOUCH_SPARKS_SPEED, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getOnTouchSparksSpeed()) {

					SettingsObject.setOnTouchSparksSpeed(tmp_int);
				
					SettingsObject.setNewOnTouchSparksSettings(tmp_boolean);
					
					newSettings = true;
			}
	
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_onTouch_sparks_config_colors);
			tmp_string_set = preferences.getStringSet(LWPData.DATA_ONTOUCH_SPARKS_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			// Any difference in element order or content of the touch-spark colors triggers the
			// copy and both flags.
			if(tmp_boolean && !Arrays.equals(tmp_string_array, SettingsObject.getOnTouchSparksColors())) {

					SettingsObject.setOnTouchSparksColors(tmp_string_array);
						
					//New Other Settings
					SettingsObject.setNewOnTouchSparksColors(tmp_boolean);
					
					SettingsObject.setNewOnTouchSparksSettings(tmp_boolean);
					
					newSettings = true;
			}
		}
		//----------------------------------------		
				
		//---Smoke---
		boolean functionSmoke = resources.getBoolean(R.bool.wallpaperFunctions_smoke);
		if(functionSmoke) {
									
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_smoke_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SMOKE_ENABLE, tmp_boolean);		
			// Smoke has a single "new" flag, raised when smoke turns on or when its quantity
			// changes while it is on.
			if(tmp_boolean != SettingsObject.getSmoke()) {

					SettingsObject.setSmoke(tmp_boolean);
						
					if(tmp_boolean) {
						
							//New Other Settings
							SettingsObject.setNewSmokeSettings(true);							
							newSettings = true;
					}
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_smoke_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SMOKE_QUANTITY, tmp_int);		
			// The quantity is compared only while smoke is enabled, so a quantity stored while
			// smoke is off is applied after it is re-enabled.
			if(tmp_boolean && tmp_int != SettingsObject.getSmokeQuantify()) {

					SettingsObject.setSmokeQuantify(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSmokeSettings(true);
					newSettings = true;
			}
		}
		//-----------
		
		//---Rain---
		boolean functionRain = resources.getBoolean(R.bool.wallpaperFunctions_rain);
		if(functionRain) {
		
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_rain_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_RAIN_ENABLE, tmp_boolean);		
			// Rain uses one flag, raised on turning rain on or on a quantity change while it is
			// on.
			if(tmp_boolean != SettingsObject.getRain()) {

					SettingsObject.setRain(tmp_boolean);
						
					if(tmp_boolean) {
						
							//New Other Settings
							SettingsObject.setNewRainSettings(tmp_boolean);
							newSettings = true;
					}
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_rain_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_RAIN_QUANTITY, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getRainQuantify()) {

					SettingsObject.setRainQuantify(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewRainSettings(tmp_boolean);
					newSettings = true;
			}
		}
		//----------	
		
		//---Drops---
		boolean functionDrops = resources.getBoolean(R.bool.wallpaperFunctions_drops);
		if(functionDrops) {
		
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_drops_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_DROPS_ENABLE, tmp_boolean);		
			// Drops have one flag, shared by the enable change and by the quantity, size and speed
			// checks below.
			if(tmp_boolean != SettingsObject.getDrops()) {

					SettingsObject.setDrops(tmp_boolean);
					
					if(tmp_boolean) {
						
							//New Other Settings
							SettingsObject.setNewDropsSettings(tmp_boolean);
							newSettings = true;
					}
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_drops_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_DROPS_QUANTITY, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getDropsQuantify()) {

					SettingsObject.setDropsQuantify(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewDropsSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_drops_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_DROPS_SIZE, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getDropsSize()) {

					SettingsObject.setDropsSize(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewDropsSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_drops_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_DROPS_SPEED, tmp_int);		
			// Speed is the last drops value checked. Drops have no colors, so there is no color
			// comparison here.
			if(tmp_boolean && tmp_int != SettingsObject.getDropsSpeed()) {

					SettingsObject.setDropsSpeed(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewDropsSettings(tmp_boolean);
					newSettings = true;
			}
		}
		//-----------
		
		//---Snow_Fall---
		boolean functionSnow_fall = resources.getBoolean(R.bool.wallpaperFunctions_snowfall);
		if(functionSnow_fall) {
			
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_snowfall_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SNOWFALL_ENABLE, tmp_boolean);		
			// Snowfall has one flag, raised on turning it on or on a quantity change while it is
			// on.
			if(tmp_boolean != SettingsObject.getSnowfall()) {

					SettingsObject.setSnowfall(tmp_boolean);
					
					if(tmp_boolean) {
						
							//New Other Settings
							SettingsObject.setNewSnowfallSettings(tmp_boolean);
							newSettings = true;
					}
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowfall_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFALL_QUANTITY, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getSnowfallQuantify()) {

					SettingsObject.setSnowfallQuantify(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSnowfallSettings(tmp_boolean);
					newSettings = true;
			}
		}		
		//-----------	
		
		//--- Snowflakes2d ---
		boolean functionSnowflake2d = resources.getBoolean(R.bool.wallpaperFunctions_snowflake2d);
		if(functionSnowflake2d) {
		
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_snowflake2d_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SNOWFLAKE2D_ENABLE, tmp_boolean);		
			// 2D snowflakes keep separate settings and colors flags. Turning the group on raises
			// both before any property is compared.
			if(tmp_boolean != SettingsObject.getSnowflake2d()) {

					SettingsObject.setSnowflake2d(tmp_boolean);
					
					if(tmp_boolean) {
					
						SettingsObject.setNewSnowflake2dSettings(tmp_boolean);
						SettingsObject.setNewSnowflake2dColors(tmp_boolean);
						newSettings = true;
					}
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake2d_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE2D_QUANTITY, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getSnowflake2dQuantify()) {

					SettingsObject.setSnowflake2dQuantify(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSnowflake2dSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake2d_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE2D_SIZE, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getSnowflake2dSize()) {

					SettingsObject.setSnowflake2dSize(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSnowflake2dSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake2d_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE2D_SPEED, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getSnowflake2dSpeed()) {

					SettingsObject.setSnowflake2dSpeed(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSnowflake2dSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_snowflakes_config_colors_values);			
			tmp_string_set = preferences.getStringSet(LWPData.DATA_SNOWFLAKE2D_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			// The 2D colors are compared against SettingsObject's 2D colors only, even though
			// their default array is shared with the 3D group.
			if(tmp_boolean && !Arrays.equals(tmp_string_array, SettingsObject.getSnowflake2dColors())) {

					SettingsObject.setSnowflake2dColors(tmp_string_array);
					
					//New Other Settings
					SettingsObject.setNewSnowflake2dColors(tmp_boolean);
					SettingsObject.setNewSnowflake2dSettings(tmp_boolean);
					newSettings = true;
			}
		}		
		//-----------------------
		
		//--- Snowflakes3d ---
		boolean functionSnowflake3d = resources.getBoolean(R.bool.wallpaperFunctions_snowflake3d);
		if(functionSnowflake3d) {
		
			tmp_boolean = resources.getBoolean(R.bool.settingsBasic_snowflake3d_config_enable);
			tmp_boolean = preferences.getBoolean(LWPData.DATA_SNOWFLAKE3D_ENABLE, tmp_boolean);		
			// The 3D snowflake check repeats the 2D rules using the 3D keys and SettingsObject's
			// 3D fields.
			if(tmp_boolean != SettingsObject.getSnowflake3d()) {

					SettingsObject.setSnowflake3d(tmp_boolean);
					
					if(tmp_boolean) {
					
						SettingsObject.setNewSnowflake3dSettings(tmp_boolean);
						SettingsObject.setNewSnowflake3dColors(tmp_boolean);
						newSettings = true;
					}
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake3d_config_quantity);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE3D_QUANTITY, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getSnowflake3dQuantify()) {

					SettingsObject.setSnowflake3dQuantify(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSnowflake3dSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake3d_config_size);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE3D_SIZE, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getSnowflake3dSize()) {

					SettingsObject.setSnowflake3dSize(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSnowflake3dSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_int = resources.getInteger(R.integer.settingsBasic_snowflake3d_config_speed);
			tmp_int = preferences.getInt(LWPData.DATA_SNOWFLAKE3D_SPEED, tmp_int);		
			if(tmp_boolean && tmp_int != SettingsObject.getSnowflake3dSpeed()) {

					SettingsObject.setSnowflake3dSpeed(tmp_int);
				
					//New Other Settings
					SettingsObject.setNewSnowflake3dSettings(tmp_boolean);
					newSettings = true;
			}
	
			tmp_string_array = resources.getStringArray(R.array.settingsBasic_snowflakes_config_colors_values);			
			tmp_string_set = preferences.getStringSet(LWPData.DATA_SNOWFLAKE3D_COLORS, StringArrayToStringSet.change(tmp_string_array));		
			tmp_string_array = StringSetToStringArray.change(tmp_string_set);
			// A changed 3D color set raises both 3D flags and the general flag, the same as in the
			// 2D block.
			if(tmp_boolean && !Arrays.equals(tmp_string_array, SettingsObject.getSnowflake3dColors())) {

					SettingsObject.setSnowflake3dColors(tmp_string_array);
					
					//New Other Settings
					SettingsObject.setNewSnowflake3dColors(tmp_boolean);
					SettingsObject.setNewSnowflake3dSettings(tmp_boolean);
					newSettings = true;
			}
		}		
		//-----------------------
		
		if(newCamera)
			LiveWallpaperScreen.newCamera = newCamera;
		
		// The static fields are only ever set to true by this method. It never resets them to
		// false, so an earlier raised value stays true after a call that finds no change.
		if(newSettings)
			LiveWallpaperScreen.newSettings = newSettings;
	}
	
}
