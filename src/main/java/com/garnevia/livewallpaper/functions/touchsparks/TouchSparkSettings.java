/*
 * Builds the touch-sparks settings section. It inflates a category layout, sets its title, then
 * adds seekbars for quantity, size and speed and a multi-image picker for colours, with separators
 * between them. Each control is bound to its LWPData key and takes its default from resources.
 * Returns the inflated root for the caller to attach.
 */
package com.garnevia.livewallpaper.functions.touchsparks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.multilistimage.MultiPreferenceListImageObject;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

public class TouchSparkSettings{
	
	public static LinearLayout createView(final Context context){

		LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.settings_category, null);

		TextView category = (TextView) layout.findViewById(R.id.settings_category_tv);
		category.setText(R.string.settings_onTouch_sparks_config);

		LinearLayout llBody =(LinearLayout) layout.findViewById(R.id.settings_category_ll); 
		
		/*
		 * QUANTITY
		 */
		SeekBarObject so = new SeekBarObject();
		so.setTitle(R.string.settings_onTouch_sparks_config_quantity);
		so.setValue(R.integer.settingsBasic_onTouch_sparks_config_quantity);
		so.setKey(LWPData.DATA_ONTOUCH_SPARKS_QUANTITY);
		// Quantity is an absolute count from 1 to 10, not a percent: the number of sparks spawned
		// on each frame the screen is held.
		so.setMinValue(1);
		so.setMaxValue(10);
		so.setPercents(false);

		llBody.addView(SettingsView.getSeekbar(context, so));
		llBody.addView(SettingsView.getSeparator(context));
		
		/*
		 * SIZE
		 */
		
		so = new SeekBarObject();
		so.setTitle(R.string.settings_onTouch_sparks_config_size);
		so.setValue(R.integer.settingsBasic_onTouch_sparks_config_size);
		so.setKey(LWPData.DATA_ONTOUCH_SPARKS_SIZE);
		so.setMinValue(1);
		// Shown as a percentage. Divided by 100 this gives a factor from 0.01 to 5.0, so 0.4 to
		// 200 units at dpi 1.
		so.setMaxValue(500);
		so.setPercents(true);

		llBody.addView(SettingsView.getSeekbar(context, so));
		llBody.addView(SettingsView.getSeparator(context));
		
		/*
		 * SPEED
		 */
		
		so = new SeekBarObject();
		so.setTitle(R.string.settings_onTouch_sparks_config_speed);
		so.setValue(R.integer.settingsBasic_onTouch_sparks_config_speed);
		so.setKey(LWPData.DATA_ONTOUCH_SPARKS_SPEED);
		// Speed ranges from 1 to 500 percent, which divided by 100 is a factor from 0.01 to 5,
		// then multiplied by dpi into units per pulse.
		so.setMinValue(1);
		so.setMaxValue(500);
		so.setPercents(true);

		llBody.addView(SettingsView.getSeekbar(context, so));
		llBody.addView(SettingsView.getSeparator(context));
		
		/*
		 * COLORS
		 */
		
		MultiPreferenceListImageObject opo = new MultiPreferenceListImageObject();
		opo.setTitle(R.string.settings_onTouch_sparks_config_colors);
		opo.setPreferenceKey(LWPData.DATA_ONTOUCH_SPARKS_COLORS);
		// The default selection comes from a resource array.
		opo.setPreferenceBasic(R.array.settingsBasic_onTouch_sparks_config_colors);
		
		// Images and values use the same array, so each image shown pairs with the value stored
		// for it.
		opo.setPreferenceImages(R.array.settings_onTouch_sparks_config_colors_values);
		opo.setPreferenceValues(R.array.settings_onTouch_sparks_config_colors_values);

		llBody.addView(SettingsView.getMultiImageBackground(context, opo));
		
		return layout;
	}

}
