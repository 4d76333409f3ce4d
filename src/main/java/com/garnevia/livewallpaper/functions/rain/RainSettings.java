/*
 * Builds the rain settings category view: inflates the category layout, titles it, and adds a
 * single percent seek bar for rain quantity, ranged 1 to 500. The bar is stored under the
 * rain-quantity key, with its default taken from resources.
 */
package com.garnevia.livewallpaper.functions.rain;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

public class RainSettings {

	/**
	 * Returns a fresh view on each call, and the caller must add it to its own parent, since
	 * inflating with a null root leaves it detached.
	 */
	public static LinearLayout createView(Context context) {

		//получаем вюху
		LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.settings_category, null);

		//делаем заголовок
		TextView textView = (TextView) linearLayout.findViewById(R.id.settings_category_tv);
		textView.setText(R.string.settings_rain_config);

		//основное тело настроек
		LinearLayout linearLayoutBody = (LinearLayout) linearLayout.findViewById(R.id.settings_category_ll);

		SeekBarObject seekBarObject1 = new SeekBarObject();
		seekBarObject1.setTitle(R.string.settings_rain_config_quantity);
		seekBarObject1.setValue(R.integer.settingsBasic_rain_config_quantity);
		seekBarObject1.setKey(LWPData.DATA_RAIN_QUANTITY);
		seekBarObject1.setMinValue(1);
		seekBarObject1.setMaxValue(500);
		seekBarObject1.setPercents(true);

		linearLayoutBody.addView(SettingsView.getSeekbar(context, seekBarObject1));

		return linearLayout;
	}

}
