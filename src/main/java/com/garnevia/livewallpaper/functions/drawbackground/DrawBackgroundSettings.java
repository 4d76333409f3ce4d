/*
 * Builds the background section of the settings screen. It inflates a category layout, sets its
 * header text, and fills its body with three preference rows separated by dividers: an image list
 * for choosing the background, and text lists for scrolling and for color changing. Each row is
 * described by a preference object that carries a title, a storage key, a default resource, and
 * arrays of choices and values. SettingsView turns each object into a view. The returned layout
 * holds the whole category, ready for the caller to add to a screen.
 */
package com.garnevia.livewallpaper.functions.drawbackground;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevia.app.LWPData;
import com.garnevia.settings.preference.SettingsView;
import com.garnevia.settings.preference.listimage.PreferenceListImageObject;
import com.garnevia.settings.preference.listtext.PreferenceListTextObject;
import com.syrivik.waterfall.R;

public class DrawBackgroundSettings {

    public static LinearLayout createView(Context context) {
        //create view
        LinearLayout view = (LinearLayout) View.inflate(context, R.layout.settings_category, null);

        //text view header
        TextView textViewGlobal = view.findViewById(R.id.settings_category_tv);
        // The header goes into the template's text view, and the rows below go into its separate
        // body layout rather than the root view.
        textViewGlobal.setText(R.string.settings_background);

        //linear layout body
        LinearLayout linearLayoutBody = view.findViewById(R.id.settings_category_ll);

        /*
         * Preferences
         */

        //background
        PreferenceListImageObject preferenceListImageObject = new PreferenceListImageObject();
        // Title, key, default, icon array and value array are all set before the object is handed
        // to SettingsView, which builds the row from them.
        preferenceListImageObject.setTitle(R.string.settings_background_change);
        preferenceListImageObject.setPreferenceKey(LWPData.DATA_BACKGROUND);
        preferenceListImageObject.setPreferenceBasic(R.string.settingsBasic_background_change);
        preferenceListImageObject.setPreferenceImages(R.array.settings_background_change_icon);
        preferenceListImageObject.setPreferenceValues(R.array.settings_background_change_values);
        linearLayoutBody.addView(SettingsView.getImageBackground(context, preferenceListImageObject));

        //SEPARATOR
        linearLayoutBody.addView(SettingsView.getSeparator(context));

        //background scrolling
        PreferenceListTextObject preferenceListTextObject = new PreferenceListTextObject();
        // Unlike the image row, this row takes its default from an integer resource and shows
        // names from a string array instead of icons.
        preferenceListTextObject.setTitle(R.string.settings_background_scrolling);
        preferenceListTextObject.setPreferenceKey(LWPData.DATA_BACKGROUND_SCROLL);
        preferenceListTextObject.setPreferenceBasic(R.integer.settingsBasic_background_scrolling);
        preferenceListTextObject.setPreferenceNames(R.array.settings_background_scrolling_names);
        preferenceListTextObject.setPreferenceValues(R.array.settings_background_scrolling_values);
        linearLayoutBody.addView(SettingsView.getTextBackground(context, preferenceListTextObject));

        //SEPARATOR
        linearLayoutBody.addView(SettingsView.getSeparator(context));

        //background changes coloring
        preferenceListTextObject = new PreferenceListTextObject();
        // A fresh object is created for this row instead of reusing the scrolling row's object,
        // which has already been passed to SettingsView.
        preferenceListTextObject.setTitle(R.string.settings_background_coloring);
        preferenceListTextObject.setPreferenceKey(LWPData.DATA_BACKGROUND_COLOR);
        preferenceListTextObject.setPreferenceBasic(R.integer.settingsBasic_background_coloring);
        preferenceListTextObject.setPreferenceNames(R.array.settings_background_coloring_names);
        preferenceListTextObject.setPreferenceValues(R.array.settings_background_coloring_values);
        linearLayoutBody.addView(SettingsView.getTextBackground(context, preferenceListTextObject));

        // The root layout is returned, and it already contains the header and all three rows.
        return view;
    }

}
