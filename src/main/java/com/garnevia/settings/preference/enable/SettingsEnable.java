/*
 * Builds the general settings category and the list of effect toggles shown in
 * SettingsEnableDialog. createView fills the category body with a row that opens the dialog, a
 * separator and a double-tap checkbox made by SettingsView. The dialog's list is assembled on each
 * click. A boolean resource per effect decides whether that effect appears at all. Each entry
 * carries a display name, its preference key and its current on/off state, read from the default
 * SharedPreferences with a per-effect default resource as fallback.
 */
package com.garnevia.settings.preference.enable;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.PreferenceOnClickShader;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.checkbox.CheckBoxObject;
import com.syrivik.waterfall.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsEnable {

    /**
     * Returns the whole category. The header text comes from the settings string, and rows are
     * added to the inner settings_category_ll container in display order: dialog row, separator,
     * double-tap checkbox.
     */
    public static View createView(Context context) {
        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.settings_category, null);
        TextView tv = (TextView) ll.findViewById(R.id.settings_category_tv);
        tv.setText(R.string.settings);
        LinearLayout llbody = (LinearLayout) ll.findViewById(R.id.settings_category_ll);
        llbody.addView(returnTv(context));
        llbody.addView(SettingsView.getSeparator(context));

        // The checkbox row stores under LWPData.DATA_DOUBLE_TAP and uses the
        // settingsBasic_double_tap boolean resource as its default until first toggled.
        CheckBoxObject checkBoxObject = new CheckBoxObject();
        checkBoxObject.setTitle(R.string.settings_double_tap);
        checkBoxObject.setDefValue(R.bool.settingsBasic_double_tap);
        checkBoxObject.setKey(LWPData.DATA_DOUBLE_TAP);
        llbody.addView(SettingsView.getCheckbox(context, checkBoxObject));

        return ll;
    }

    /**
     * Row that opens the effect dialog, highlighted by PreferenceOnClickShader like the rows in
     * SettingsView.
     */
    private static View returnTv(final Context context) {
        final Resources resource = context.getResources();
        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.settings_textview, null);
        TextView textview = (TextView) ll.findViewById(R.id.settings_textview_tv);
        textview.setText(resource.getString(R.string.settings_setup));
        ll.setOnTouchListener(new PreferenceOnClickShader());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Resources resource = context.getResources();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

                // The list is rebuilt on every click rather than when the row is created, so the
                // dialog shows the states stored at the moment it opens.
                SettingsEnableDialog settingsEnableDialog = new SettingsEnableDialog(context, returnSettingsEnableObjectList(resource, sharedPreferences));
                settingsEnableDialog.show();
            }
        });

        return ll;
    }

    /**
     * Collects one entry per effect whose wallpaperFunctions flag is true, in this fixed order:
     * touch sparks, smoke, snowfall, 2D snowflakes, 3D snowflakes, rain, drops, lights, sparks. If
     * every flag is false the result is an empty list, and the dialog is still built and shown
     * with it.
     */
    private static List<SettingsEnableObject> returnSettingsEnableObjectList(final Resources resource, final SharedPreferences sharedPreferences) {
        List<SettingsEnableObject> settingsEnableObjectList = new ArrayList<>();

        // Each flag is read from resources, so which effects are offered is fixed by the resource
        // configuration, not by user preferences.
        boolean functionOnTouchSpark = resource.getBoolean(R.bool.wallpaperFunctions_onTouch_sparks);
        if (functionOnTouchSpark) {
            settingsEnableObjectList.add(returnOnTouchSpark(resource, sharedPreferences));
        }

        boolean functionSmoke = resource.getBoolean(R.bool.wallpaperFunctions_smoke);
        if (functionSmoke) {
            settingsEnableObjectList.add(returnSmoke(resource, sharedPreferences));
        }

        boolean returnSnowFall = resource.getBoolean(R.bool.wallpaperFunctions_snowfall);
        if (returnSnowFall) {
            settingsEnableObjectList.add(returnSnowFall(resource, sharedPreferences));
        }

        boolean returnSnowflake2d = resource.getBoolean(R.bool.wallpaperFunctions_snowflake2d);
        if (returnSnowflake2d) {
            settingsEnableObjectList.add(returnSnowflakes2d(resource, sharedPreferences));
        }

        boolean returnSnowflake3d = resource.getBoolean(R.bool.wallpaperFunctions_snowflake3d);
        if (returnSnowflake3d) {
            settingsEnableObjectList.add(returnSnowflakes3d(resource, sharedPreferences));
        }

        boolean returnRain = resource.getBoolean(R.bool.wallpaperFunctions_rain);
        if (returnRain) {
            settingsEnableObjectList.add(returnRain(resource, sharedPreferences));
        }

        boolean returnDrops = resource.getBoolean(R.bool.wallpaperFunctions_drops);
        if (returnDrops) {
            settingsEnableObjectList.add(returnDrops(resource, sharedPreferences));
        }

        boolean functionLight = resource.getBoolean(R.bool.wallpaperFunctions_lights);
        if (functionLight) {
            settingsEnableObjectList.add(returnLight(resource, sharedPreferences));
        }

        boolean functionSpark = resource.getBoolean(R.bool.wallpaperFunctions_sparks);
        if (functionSpark) {
            settingsEnableObjectList.add(returnSpark(resource, sharedPreferences));
        }

        return settingsEnableObjectList;
    }

    /**
     * Each builder below follows one pattern. The name is a localized string, the value field
     * holds the preference key rather than a setting value, and enable is the stored boolean under
     * that key, or the settingsBasic default resource when the key is unset. For lights, with the
     * default resource true and nothing stored, the entry comes back enabled.
     */
    private static SettingsEnableObject returnLight(Resources resource, SharedPreferences sharedPreferences) {
        SettingsEnableObject settingsEnableObject = new SettingsEnableObject();
        String name = resource.getString(R.string.settings_lights);
        settingsEnableObject.setName(name);
        settingsEnableObject.setValue(LWPData.DATA_LIGHTS_ENABLE);
        boolean enableBasic = resource.getBoolean(R.bool.settingsBasic_lights_config_enable);
        // getBoolean returns its second argument only when the key is absent, so once a value has
        // been stored the resource default no longer matters.
        boolean enable = sharedPreferences.getBoolean(LWPData.DATA_LIGHTS_ENABLE, enableBasic);
        settingsEnableObject.setEnable(enable);
        return settingsEnableObject;
    }

    /**
     * Sparks entry, keyed by LWPData.DATA_SPARKS_ENABLE, with its default from
     * settingsBasic_sparks_config_enable.
     */
    private static SettingsEnableObject returnSpark(Resources resource, SharedPreferences sharedPreferences) {
        SettingsEnableObject settingsEnableObject = new SettingsEnableObject();
        String name = resource.getString(R.string.settings_sparks);
        settingsEnableObject.setName(name);
        settingsEnableObject.setValue(LWPData.DATA_SPARKS_ENABLE);
        boolean enableBasic = resource.getBoolean(R.bool.settingsBasic_sparks_config_enable);
        boolean enable = sharedPreferences.getBoolean(LWPData.DATA_SPARKS_ENABLE, enableBasic);
        settingsEnableObject.setEnable(enable);
        return settingsEnableObject;
    }

    /**
     * Touch sparks entry. Its key and default are separate from the plain sparks entry, so the two
     * toggle independently.
     */
    private static SettingsEnableObject returnOnTouchSpark(Resources resource, SharedPreferences sharedPreferences) {
        SettingsEnableObject settingsEnableObject = new SettingsEnableObject();
        String name = resource.getString(R.string.settings_onTouch_sparks);
        settingsEnableObject.setName(name);
        settingsEnableObject.setValue(LWPData.DATA_ONTOUCH_SPARKS_ENABLE);
        boolean enableBasic = resource.getBoolean(R.bool.settingsBasic_onTouch_sparks_config_enable);
        boolean enable = sharedPreferences.getBoolean(LWPData.DATA_ONTOUCH_SPARKS_ENABLE, enableBasic);
        settingsEnableObject.setEnable(enable);
        return settingsEnableObject;
    }

    /**
     * Smoke entry, keyed by LWPData.DATA_SMOKE_ENABLE and defaulting to
     * settingsBasic_smoke_config_enable; it is offered only when wallpaperFunctions_smoke is true.
     */
    private static SettingsEnableObject returnSmoke(Resources resource, SharedPreferences sharedPreferences) {
        SettingsEnableObject settingsEnableObject = new SettingsEnableObject();
        String name = resource.getString(R.string.settings_smoke);
        settingsEnableObject.setName(name);
        settingsEnableObject.setValue(LWPData.DATA_SMOKE_ENABLE);
        boolean enableBasic = resource.getBoolean(R.bool.settingsBasic_smoke_config_enable);
        boolean enable = sharedPreferences.getBoolean(LWPData.DATA_SMOKE_ENABLE, enableBasic);
        settingsEnableObject.setEnable(enable);
        return settingsEnableObject;
    }

    /**
     * Rain entry, keyed by LWPData.DATA_RAIN_ENABLE and defaulting to
     * settingsBasic_rain_config_enable; it is listed after the snowflake entries in the dialog.
     */
    private static SettingsEnableObject returnRain(Resources resource, SharedPreferences sharedPreferences) {
        SettingsEnableObject settingsEnableObject = new SettingsEnableObject();
        String name = resource.getString(R.string.settings_rain);
        settingsEnableObject.setName(name);
        settingsEnableObject.setValue(LWPData.DATA_RAIN_ENABLE);
        boolean enableBasic = resource.getBoolean(R.bool.settingsBasic_rain_config_enable);
        boolean enable = sharedPreferences.getBoolean(LWPData.DATA_RAIN_ENABLE, enableBasic);
        settingsEnableObject.setEnable(enable);
        return settingsEnableObject;
    }

    /**
     * Drops entry, keyed by LWPData.DATA_DROPS_ENABLE with its own default, so it is independent
     * of the rain entry.
     */
    private static SettingsEnableObject returnDrops(Resources resource, SharedPreferences sharedPreferences) {
        SettingsEnableObject settingsEnableObject = new SettingsEnableObject();
        String name = resource.getString(R.string.settings_drops);
        settingsEnableObject.setName(name);
        settingsEnableObject.setValue(LWPData.DATA_DROPS_ENABLE);
        boolean enableBasic = resource.getBoolean(R.bool.settingsBasic_drops_config_enable);
        boolean enable = sharedPreferences.getBoolean(LWPData.DATA_DROPS_ENABLE, enableBasic);
        settingsEnableObject.setEnable(enable);
        return settingsEnableObject;
    }

    /**
     * Snowfall entry, keyed by LWPData.DATA_SNOWFALL_ENABLE. It is separate from both snowflake
     * entries and listed before them.
     */
    private static SettingsEnableObject returnSnowFall(Resources resource, SharedPreferences sharedPreferences) {
        SettingsEnableObject settingsEnableObject = new SettingsEnableObject();
        String name = resource.getString(R.string.settings_snowfall);
        settingsEnableObject.setName(name);
        settingsEnableObject.setValue(LWPData.DATA_SNOWFALL_ENABLE);
        boolean enableBasic = resource.getBoolean(R.bool.settingsBasic_snowfall_config_enable);
        boolean enable = sharedPreferences.getBoolean(LWPData.DATA_SNOWFALL_ENABLE, enableBasic);
        settingsEnableObject.setEnable(enable);
        return settingsEnableObject;
    }

    /**
     * 2D snowflake entry with its own key and default, so it can be on while the 3D entry is off,
     * and the reverse.
     */
    private static SettingsEnableObject returnSnowflakes2d(Resources resource, SharedPreferences sharedPreferences) {
        SettingsEnableObject settingsEnableObject = new SettingsEnableObject();
        String name = resource.getString(R.string.settings_snowflake2d);
        settingsEnableObject.setName(name);
        settingsEnableObject.setValue(LWPData.DATA_SNOWFLAKE2D_ENABLE);
        boolean enableBasic = resource.getBoolean(R.bool.settingsBasic_snowflake2d_config_enable);
        boolean enable = sharedPreferences.getBoolean(LWPData.DATA_SNOWFLAKE2D_ENABLE, enableBasic);
        settingsEnableObject.setEnable(enable);
        return settingsEnableObject;
    }

    /**
     * 3D snowflake entry, keyed by LWPData.DATA_SNOWFLAKE3D_ENABLE and defaulting to
     * settingsBasic_snowflake3d_config_enable.
     */
    private static SettingsEnableObject returnSnowflakes3d(Resources resource, SharedPreferences sharedPreferences) {
        SettingsEnableObject settingsEnableObject = new SettingsEnableObject();
        String name = resource.getString(R.string.settings_snowflake3d);
        settingsEnableObject.setName(name);
        settingsEnableObject.setValue(LWPData.DATA_SNOWFLAKE3D_ENABLE);
        boolean enableBasic = resource.getBoolean(R.bool.settingsBasic_snowflake3d_config_enable);
        boolean enable = sharedPreferences.getBoolean(LWPData.DATA_SNOWFLAKE3D_ENABLE, enableBasic);
        settingsEnableObject.setEnable(enable);
        return settingsEnableObject;
    }

}
