/*
 * Builds the smoke section of the settings screen: it inflates a category layout, sets its title,
 * and adds one seek bar that edits the smoke quantity.
 */
package com.garnevia.livewallpaper.functions.smoke;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

/**
 * Класс настроек дыма
 */

public class SmokeSettings {

    /**
     * Формируем строки настроек
     */
    public static LinearLayout createView(Context context) {

        // The category layout supplies the title TextView and the body LinearLayout that rows go
        // into. A null root returns the view unattached for the caller to place.
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.settings_category, null);

        TextView titleCategory = linearLayout.findViewById(R.id.settings_category_tv);
        titleCategory.setText(R.string.settings_smoke_config);

        LinearLayout linearLayoutBody = linearLayout.findViewById(R.id.settings_category_ll);

        // настройки количества дыма
        SeekBarObject seekBar = new SeekBarObject();
        seekBar.setTitle(R.string.settings_smoke_config_quantity);
        seekBar.setValue(R.integer.settingsBasic_smoke_config_quantity);
        seekBar.setKey(LWPData.DATA_SMOKE_QUANTITY);
        // The quantity runs from 1 to 500 and is shown as a percentage. Its default comes from an
        // integer resource, and it is stored under LWPData.DATA_SMOKE_QUANTITY.
        seekBar.setMinValue(1);
        seekBar.setMaxValue(500);
        seekBar.setPercents(true);
        linearLayoutBody.addView(SettingsView.getSeekbar(context, seekBar));

        return linearLayout;

    }

}
