/*
 * Builds the snowflake section of the preferences screen: it inflates a category layout, sets its
 * title, appends controls to its content area and returns the whole category. Three seek bars for
 * quantity, size and speed each run from 1 to 500, display as percents and store under their own
 * data key, with separators between the controls. A multi-select image list then stores the chosen
 * snow colors under its own key.
 */
package com.garnevia.livewallpaper.functions.snowflake2d;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.multilistimage.MultiPreferenceListImageObject;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

public class Snowflake2DSettings
{
    public static LinearLayout createView(Context context)
    {
        // ##############################################
        // create category
        // ##############################################

        LinearLayout prefs = (LinearLayout) View.inflate(context, R.layout.settings_category, null);
        // Title and content container are looked up inside the inflated layout, so the layout must
        // define both ids.
        TextView prefsTitle = prefs.findViewById(R.id.settings_category_tv);
        prefsTitle.setText(R.string.settings_snowflake2d_config);
        LinearLayout prefsContent = prefs.findViewById(R.id.settings_category_ll);


        // ##############################################
        // quantity
        // ##############################################

        SeekBarObject settingsSeekbarObject = new SeekBarObject();
        // setValue takes the default from an integer resource, and setKey names the stored
        // preference.
        settingsSeekbarObject.setTitle(R.string.settings_snowflake2d_config_quantity);
        settingsSeekbarObject.setValue(R.integer.settingsBasic_snowflake2d_config_quantity);
        settingsSeekbarObject.setKey(LWPData.DATA_SNOWFLAKE2D_QUANTITY);
        // A minimum of 1 keeps the stored percentage above zero.
        settingsSeekbarObject.setMinValue(1);
        settingsSeekbarObject.setMaxValue(500);
        settingsSeekbarObject.setPercents(true);
        // Controls are added in display order: quantity, size, speed, then colors.
        prefsContent.addView(SettingsView.getSeekbar(context, settingsSeekbarObject));

        // separator
        prefsContent.addView(SettingsView.getSeparator(context));

        // ##############################################
        // size
        // ##############################################
        settingsSeekbarObject = new SeekBarObject();
        // A fresh object is used for each seek bar, so the one handed to the previous seek bar is
        // left unchanged.
        settingsSeekbarObject.setTitle(R.string.settings_snowflake2d_config_size);
        settingsSeekbarObject.setValue(R.integer.settingsBasic_snowflake2d_config_size);
        settingsSeekbarObject.setKey(LWPData.DATA_SNOWFLAKE2D_SIZE);
        settingsSeekbarObject.setMinValue(1);
        settingsSeekbarObject.setMaxValue(500);
        settingsSeekbarObject.setPercents(true);
        prefsContent.addView(SettingsView.getSeekbar(context, settingsSeekbarObject));

        // separator
        prefsContent.addView(SettingsView.getSeparator(context));


        // ##############################################
        // speed
        // ##############################################

        settingsSeekbarObject = new SeekBarObject();
        settingsSeekbarObject.setTitle(R.string.settings_snowflake2d_config_speed);
        settingsSeekbarObject.setValue(R.integer.settingsBasic_snowflake2d_config_speed);
        settingsSeekbarObject.setKey(LWPData.DATA_SNOWFLAKE2D_SPEED);
        // Same 1 to 500 percent range as quantity and size.
        settingsSeekbarObject.setMinValue(1);
        settingsSeekbarObject.setMaxValue(500);
        settingsSeekbarObject.setPercents(true);
        prefsContent.addView(SettingsView.getSeekbar(context, settingsSeekbarObject));


        // separator
        prefsContent.addView(SettingsView.getSeparator(context));


        // ##############################################
        // multilist objects
        // ##############################################

        MultiPreferenceListImageObject colorsPortNormalMultiPreferenceListImageObject = new MultiPreferenceListImageObject();
        colorsPortNormalMultiPreferenceListImageObject.setTitle(R.string.settings_snowflake2d_config_colors);
        colorsPortNormalMultiPreferenceListImageObject.setPreferenceKey(LWPData.DATA_SNOWFLAKE2D_COLORS);
        // The default selection comes from its own array, while one shared array supplies both the
        // images and the stored values.
        colorsPortNormalMultiPreferenceListImageObject.setPreferenceBasic(R.array.settingsBasic_snowflakes_config_colors_values);
        colorsPortNormalMultiPreferenceListImageObject.setPreferenceImages(R.array.settings_snowflake_config_colors_values);
        colorsPortNormalMultiPreferenceListImageObject.setPreferenceValues(R.array.settings_snowflake_config_colors_values);
        // No separator follows the color list, as it is the last control.
        prefsContent.addView(SettingsView.getMultiImageBackground(context, colorsPortNormalMultiPreferenceListImageObject));

        // The caller receives the category root, not just the content container.
        return prefs;
    }
}
