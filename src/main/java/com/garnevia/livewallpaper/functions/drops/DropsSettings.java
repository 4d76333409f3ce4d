/*
 * Builds the settings panel for the drops effect: a titled category with three sliders for how
 * many drops there are, how big they are and how fast they move. Each slider is saved under its
 * own LWPData key, runs from 1 to 500 and is flagged as a percent value. A separator view sits
 * between neighbouring sliders.
 */
package com.garnevia.livewallpaper.functions.drops;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

public class DropsSettings
{
	/**
	 * Returns the root category layout rather than its inner body, so the caller gets the title
	 * and all three sliders together.
	 */
	public static LinearLayout createView(Context context)
	{
		// The category layout is inflated with no parent; whoever receives the returned view must
		// attach it.
		LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.settings_category, null);
		TextView title = (TextView) linearLayout.findViewById(R.id.settings_category_tv);
		title.setText(R.string.settings_drops_config);

		LinearLayout linearLayoutBody = (LinearLayout) linearLayout.findViewById(R.id.settings_category_ll);

		// setValue takes an integer resource id that holds the slider's starting value, not the
		// number itself.
		SeekBarObject seekbarObject1 = new SeekBarObject();
		seekbarObject1.setTitle(R.string.settings_drops_config_quantity);
		seekbarObject1.setValue(R.integer.settingsBasic_drops_config_quantity);
		seekbarObject1.setKey(LWPData.DATA_DROPS_QUANTITY);
		seekbarObject1.setMinValue(1);
		seekbarObject1.setMaxValue(500);
		seekbarObject1.setPercents(true);
		linearLayoutBody.addView(SettingsView.getSeekbar(context, seekbarObject1));
		linearLayoutBody.addView(SettingsView.getSeparator(context));

		SeekBarObject seekbarObject2 = new SeekBarObject();
		seekbarObject2.setTitle(R.string.settings_drops_config_size);
		seekbarObject2.setValue(R.integer.settingsBasic_drops_config_size);
		seekbarObject2.setKey(LWPData.DATA_DROPS_SIZE);
		seekbarObject2.setMinValue(1);
		seekbarObject2.setMaxValue(500);
		seekbarObject2.setPercents(true);
		linearLayoutBody.addView(SettingsView.getSeekbar(context, seekbarObject2));
		linearLayoutBody.addView(SettingsView.getSeparator(context));

		SeekBarObject seekbarObject3 = new SeekBarObject();
		seekbarObject3.setTitle(R.string.settings_drops_config_speed);
		seekbarObject3.setValue(R.integer.settingsBasic_drops_config_speed);
		seekbarObject3.setKey(LWPData.DATA_DROPS_SPEED);
		seekbarObject3.setMinValue(1);
		seekbarObject3.setMaxValue(500);
		seekbarObject3.setPercents(true);
		// The last slider has no separator after it, so the category ends without a trailing line.
		linearLayoutBody.addView(SettingsView.getSeekbar(context, seekbarObject3));

		return linearLayout;
	}
}
