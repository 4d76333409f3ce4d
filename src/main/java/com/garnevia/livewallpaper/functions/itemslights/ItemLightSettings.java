/*
 * Builds the settings panel for the lights effect: a titled category with three sliders for how
 * many lights there are, how big they are and how fast they move, followed by a picker where
 * several colours can be chosen as images. Each slider is saved under its own LWPData key, runs
 * from 1 to 500 and is flagged as a percent value. The colour picker is stored under its own key
 * and gets its default selection from an array resource.
 */
package com.garnevia.livewallpaper.functions.itemslights;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.multilistimage.MultiPreferenceListImageObject;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

public class ItemLightSettings
{
	/**
	 * Returns the root category layout, inflated with no parent, so the caller must attach it.
	 */
	public static LinearLayout createView(Context context)
	{
		LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.settings_category, null);
		TextView title = (TextView) linearLayout.findViewById(R.id.settings_category_tv);
		title.setText(R.string.settings_lights_config);

		LinearLayout linearLayoutBody = (LinearLayout) linearLayout.findViewById(R.id.settings_category_ll);

		SeekBarObject seekbarObject1 = new SeekBarObject();
		seekbarObject1.setTitle(R.string.settings_lights_config_quantity);
		// setValue takes the id of an integer resource that holds the slider's default, not the
		// value itself.
		seekbarObject1.setValue(R.integer.settingsBasic_lights_config_quantity);
		seekbarObject1.setKey(LWPData.DATA_LIGHTS_QUANTITY);
		seekbarObject1.setMinValue(1);
		seekbarObject1.setMaxValue(500);
		seekbarObject1.setPercents(true);
		linearLayoutBody.addView(SettingsView.getSeekbar(context, seekbarObject1));
		linearLayoutBody.addView(SettingsView.getSeparator(context));

		SeekBarObject seekbarObject2 = new SeekBarObject();
		seekbarObject2.setTitle(R.string.settings_lights_config_size);
		seekbarObject2.setValue(R.integer.settingsBasic_lights_config_size);
		seekbarObject2.setKey(LWPData.DATA_LIGHTS_SIZE);
		seekbarObject2.setMinValue(1);
		seekbarObject2.setMaxValue(500);
		seekbarObject2.setPercents(true);
		linearLayoutBody.addView(SettingsView.getSeekbar(context, seekbarObject2));
		linearLayoutBody.addView(SettingsView.getSeparator(context));

		SeekBarObject seekbarObject3 = new SeekBarObject();
		seekbarObject3.setTitle(R.string.settings_lights_config_speed);
		seekbarObject3.setValue(R.integer.settingsBasic_lights_config_speed);
		seekbarObject3.setKey(LWPData.DATA_LIGHTS_SPEED);
		seekbarObject3.setMinValue(1);
		seekbarObject3.setMaxValue(500);
		seekbarObject3.setPercents(true);
		linearLayoutBody.addView(SettingsView.getSeekbar(context, seekbarObject3));
		// A separator follows the third slider here too, because the colour picker comes after it.
		linearLayoutBody.addView(SettingsView.getSeparator(context));

		MultiPreferenceListImageObject multiPreferenceListImageObject = new MultiPreferenceListImageObject();
		multiPreferenceListImageObject.setTitle(R.string.settings_lights_config_colors);
		multiPreferenceListImageObject.setPreferenceKey(LWPData.DATA_LIGHTS_COLORS);
		multiPreferenceListImageObject.setPreferenceBasic(R.array.settingsBasic_lights_config_colors);
		// Images and values both point to the same array resource, so each stored value is also
		// the entry used as its picture.
		multiPreferenceListImageObject.setPreferenceImages(R.array.settings_lights_config_colors_values);
		multiPreferenceListImageObject.setPreferenceValues(R.array.settings_lights_config_colors_values);
		linearLayoutBody.addView(SettingsView.getMultiImageBackground(context, multiPreferenceListImageObject));

		return linearLayout;
	}
}
