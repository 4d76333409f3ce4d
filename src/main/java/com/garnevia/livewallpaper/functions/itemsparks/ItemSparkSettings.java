/*
 * Builds the settings category for sparks. It inflates a titled category layout and fills its
 * inner container with three percent seekbars for quantity, size and speed, each followed by a
 * separator. It ends with a multi-image picker for the spark colours. Each control is bound to a
 * preference key from LWPData and takes its default from a resource. The category root is returned
 * with the title included.
 */
package com.garnevia.livewallpaper.functions.itemsparks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.multilistimage.MultiPreferenceListImageObject;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

public class ItemSparkSettings {

    public static LinearLayout createView(Context context) {
        // Inflated with no parent, so the caller must attach the returned view itself.
        LinearLayout parentRoot = (LinearLayout)View.inflate(context, R.layout.settings_category, null);

        TextView title = (TextView) parentRoot.findViewById(R.id.settings_category_tv);
        title.setText(R.string.settings_sparks_config);

        LinearLayout linearLayout = (LinearLayout) parentRoot.findViewById(R.id.settings_category_ll);

        SeekBarObject seekBarObject = new SeekBarObject();
        seekBarObject.setTitle(R.string.settings_sparks_config_quantity);
        // The default is given as an integer resource id rather than a literal number.
        seekBarObject.setValue(R.integer.settingsBasic_sparks_config_quantity);
        seekBarObject.setKey(LWPData.DATA_SPARKS_QUANTITY);
        seekBarObject.setMinValue(1);
        // The range starts at 1, so the stored percentage is never zero. The upper limit lets the
        // value go up to five times the 100 percent level.
        seekBarObject.setMaxValue(500);
        seekBarObject.setPercents(true);
        View viewPref = SettingsView.getSeekbar(context, seekBarObject);
        linearLayout.addView(viewPref);
        linearLayout.addView(SettingsView.getSeparator(context));

        SeekBarObject seekBarObject2 = new SeekBarObject();
        seekBarObject2.setTitle(R.string.settings_sparks_config_size);
        seekBarObject2.setValue(R.integer.settingsBasic_sparks_config_size);
        seekBarObject2.setKey(LWPData.DATA_SPARKS_SIZE);
        seekBarObject2.setMinValue(1);
        seekBarObject2.setMaxValue(500);
        seekBarObject2.setPercents(true);
        viewPref = SettingsView.getSeekbar(context, seekBarObject2);
        linearLayout.addView(viewPref);
        linearLayout.addView(SettingsView.getSeparator(context));

        SeekBarObject seekBarObject3 = new SeekBarObject();
        seekBarObject3.setTitle(R.string.settings_sparks_config_speed);
        seekBarObject3.setValue(R.integer.settingsBasic_sparks_config_speed);
        seekBarObject3.setKey(LWPData.DATA_SPARKS_SPEED);
        seekBarObject3.setMinValue(1);
        seekBarObject3.setMaxValue(500);
        seekBarObject3.setPercents(true);
        viewPref = SettingsView.getSeekbar(context, seekBarObject3);
        linearLayout.addView(viewPref);
        linearLayout.addView(SettingsView.getSeparator(context));

        MultiPreferenceListImageObject multiPreferenceListImage = new MultiPreferenceListImageObject();
        multiPreferenceListImage.setTitle(R.string.settings_sparks_config_colors);
        multiPreferenceListImage.setPreferenceKey(LWPData.DATA_SPARKS_COLORS);
        multiPreferenceListImage.setPreferenceBasic(R.array.settingsBasic_sparks_config_colors);
        // The same array serves as both images and values, so the image shown at each index
        // matches the value stored for it. The defaults come from a separate basic array.
        multiPreferenceListImage.setPreferenceImages(R.array.settings_sparks_config_colors_values);
        multiPreferenceListImage.setPreferenceValues(R.array.settings_sparks_config_colors_values);
        viewPref = SettingsView.getMultiImageBackground(context, multiPreferenceListImage);
        linearLayout.addView(viewPref);


        // Returns the outer root rather than the inner container, so the category title is
        // included in the result.
        return parentRoot;
    }

}
