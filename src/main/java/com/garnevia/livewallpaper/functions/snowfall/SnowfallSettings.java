/*
 * Builds the snowfall section of the settings screen: it inflates a category layout, sets its
 * title and adds a seek bar for snowfall quantity to the category body. The seek bar ranges from 1
 * to 500, takes its initial value from an integer resource, is flagged as a percentage and is
 * stored under LWPData.DATA_SNOWFALL_QUANTITY.
 */
package com.garnevia.livewallpaper.functions.snowfall;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

public class SnowfallSettings {

	public static LinearLayout createView(final Context context){
		
		final LinearLayout linearLayout = (LinearLayout)View.inflate(context, R.layout.settings_category, null);

		final TextView textView = (TextView) linearLayout.findViewById(R.id.settings_category_tv);
		textView.setText(R.string.settings_snowfall_config);
		
		final LinearLayout linearLayoutBody = (LinearLayout) linearLayout.findViewById(R.id.settings_category_ll);


		final SeekBarObject seekBarObject1 = new SeekBarObject();
		seekBarObject1.setTitle(R.string.settings_snowfall_config_quantity);
		seekBarObject1.setValue(R.integer.settingsBasic_snowfall_config_quantity);
		seekBarObject1.setKey(LWPData.DATA_SNOWFALL_QUANTITY);
		seekBarObject1.setMinValue(1);
		seekBarObject1.setMaxValue(500);
		seekBarObject1.setPercents(true);
		linearLayoutBody.addView(SettingsView.getSeekbar(context, seekBarObject1));
		
		return linearLayout;
	}
}
