/*
 * Builds the settings panel for the 3D snowflake layer. It inflates a category layout, sets its
 * title, and adds controls in order to the inner body. Three percent seek bars, each ranging from
 * 1 to 500 and stored under its own data key, set quantity, size and speed, with a separator after
 * each. A multi-select image list then picks the snowflake colours. The root layout is returned,
 * so the caller receives the title together with every control.
 */
package com.garnevia.livewallpaper.functions.snowflake3d;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.multilistimage.MultiPreferenceListImageObject;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

public class Snowflake3DSettings {

	public static LinearLayout createView(Context context) {

		LinearLayout linearLayout;
		LinearLayout linearLayoutBody;
		SeekBarObject seekBarObject;
		MultiPreferenceListImageObject multiPreferenceListImageObject;

		linearLayout = (LinearLayout) View.inflate(context,
				R.layout.settings_category, null);

		((TextView) linearLayout.findViewById(R.id.settings_category_tv))
				.setText(R.string.settings_snowflake3d_config);

		// Controls go into this inner layout, while the root is what gets returned.
		linearLayoutBody = (LinearLayout) linearLayout
				.findViewById(R.id.settings_category_ll);

		// A fresh SeekBarObject for each bar keeps the settings of one bar from carrying into the
		// next.
		seekBarObject = new SeekBarObject();
		seekBarObject.setTitle(R.string.settings_snowflake3d_config_quantity);
		seekBarObject.setValue(R.integer.settingsBasic_snowflake3d_config_quantity);
		seekBarObject.setKey(LWPData.DATA_SNOWFLAKE3D_QUANTITY);
		seekBarObject.setMinValue(1);
		seekBarObject.setMaxValue(500);
		seekBarObject.setPercents(true);
		linearLayoutBody.addView(SettingsView
				.getSeekbar(context, seekBarObject));
		linearLayoutBody.addView(SettingsView.getSeparator(context));

		seekBarObject = new SeekBarObject();
		seekBarObject.setTitle(R.string.settings_snowflake3d_config_size);

		seekBarObject.setValue(R.integer.settingsBasic_snowflake3d_config_size);
		seekBarObject.setKey(LWPData.DATA_SNOWFLAKE3D_SIZE);
		seekBarObject.setMinValue(1);
		seekBarObject.setMaxValue(500);
		seekBarObject.setPercents(true);

		linearLayoutBody.addView(SettingsView
				.getSeekbar(context, seekBarObject));
		linearLayoutBody.addView(SettingsView.getSeparator(context));

		seekBarObject = new SeekBarObject();
		seekBarObject.setTitle(R.string.settings_snowflake3d_config_speed);
		seekBarObject
				.setValue(R.integer.settingsBasic_snowflake3d_config_speed);
		seekBarObject.setKey(LWPData.DATA_SNOWFLAKE3D_SPEED);
		seekBarObject.setMinValue(1);
		seekBarObject.setMaxValue(500);
		seekBarObject.setPercents(true);
		linearLayoutBody.addView(SettingsView
				.getSeekbar(context, seekBarObject));
		linearLayoutBody.addView(SettingsView.getSeparator(context));

		multiPreferenceListImageObject = new MultiPreferenceListImageObject();
		multiPreferenceListImageObject
				.setTitle(R.string.settings_snowflake3d_config_colors);
		multiPreferenceListImageObject
				.setPreferenceKey(LWPData.DATA_SNOWFLAKE3D_COLORS);
		multiPreferenceListImageObject
				.setPreferenceBasic(R.array.settingsBasic_snowflakes_config_colors_values);
		// Images and values come from the same array resource, so each shown image lines up with
		// the value stored for it.
		multiPreferenceListImageObject
				.setPreferenceImages(R.array.settings_snowflake_config_colors_values);
		multiPreferenceListImageObject
				.setPreferenceValues(R.array.settings_snowflake_config_colors_values);
		// The colour list is the last control, so no separator follows it.
		linearLayoutBody.addView(SettingsView.getMultiImageBackground(context,
				multiPreferenceListImageObject));

		return (linearLayout);

	}
}
