/*
 * Builds the individual rows of the settings screen as inflated LinearLayouts through static
 * factory methods that share no state. The four list rows show a title string resource and, on
 * click, open a matching dialog built from the object passed in. The checkbox and seek bar rows
 * read and write the default SharedPreferences under the object's key, and fall back to a default
 * taken from a resource. Every tappable row gets a PreferenceOnClickShader for its pressed
 * highlight, and its click listener still fires because the shader does not consume touches.
 */
package com.garnevia.settings.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnevia.settings.preference.checkbox.CheckBoxObject;
import com.garnevia.settings.preference.listimage.PreferenceListImageDialog;
import com.garnevia.settings.preference.listimage.PreferenceListImageObject;
import com.garnevia.settings.preference.listtext.PreferenceListTextDialog;
import com.garnevia.settings.preference.listtext.PreferenceListTextObject;
import com.garnevia.settings.preference.multilistimage.MultiPreferenceListImageDialog;
import com.garnevia.settings.preference.multilistimage.MultiPreferenceListImageObject;
import com.garnevia.settings.preference.multilisttext.MultiPreferenceListTextDialog;
import com.garnevia.settings.preference.multilisttext.MultiPreferenceListTextObject;
import com.garnevia.settings.preference.seekbar.SeekBarObject;
import com.syrivik.waterfall.R;

public class SettingsView {

    /**
     * Inflates the divider row with no parent, so the cast needs the layout's root to be a
     * LinearLayout, and the caller must add the row to a container.
     */
    public static View getSeparator(final Context context) {
        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.settings_line, null);
        return ll;
    }

    /**
     * Row for a single-choice text list. The title id is resolved once when the row is built, and
     * each click creates and shows a fresh PreferenceListTextDialog for the same captured object.
     */
    public static View getTextBackground(final Context context, final PreferenceListTextObject preferenceListTextObject) {
        final Resources resource = context.getResources();
        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.settings_textview, null);
        TextView textView = (TextView) ll.findViewById(R.id.settings_textview_tv);
        textView.setText(resource.getString(preferenceListTextObject.getTitle()));
        ll.setOnTouchListener(new PreferenceOnClickShader());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceListTextDialog preferenceListDialog = new PreferenceListTextDialog(context, preferenceListTextObject);
                preferenceListDialog.show();
            }
        });

        return ll;
    }

    /**
     * Same shape as getTextBackground and reuses the settings_textview layout, but a click opens a
     * PreferenceListImageDialog.
     */
    public static View getImageBackground(final Context context, final PreferenceListImageObject preferenceListImageObject) {
        final Resources resource = context.getResources();
        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.settings_textview, null);
        TextView textView = (TextView) ll.findViewById(R.id.settings_textview_tv);
        textView.setText(resource.getString(preferenceListImageObject.getTitle()));
        ll.setOnTouchListener(new PreferenceOnClickShader());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceListImageDialog preferenceListImageDialog = new PreferenceListImageDialog(context, preferenceListImageObject);
                preferenceListImageDialog.show();
            }
        });

        return ll;
    }

    /**
     * Same shape as getTextBackground; a click opens a MultiPreferenceListTextDialog for the
     * captured object.
     */
    public static View getMultiTextBackground(final Context context, final MultiPreferenceListTextObject multiPreferenceListTextObject) {
        final Resources resource = context.getResources();
        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.settings_textview, null);
        TextView textView = (TextView) ll.findViewById(R.id.settings_textview_tv);
        textView.setText(resource.getString(multiPreferenceListTextObject.getTitle()));
        ll.setOnTouchListener(new PreferenceOnClickShader());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiPreferenceListTextDialog multiPreferenceListTextDialog = new MultiPreferenceListTextDialog(context, multiPreferenceListTextObject);
                multiPreferenceListTextDialog.show();
            }
        });

        return ll;
    }

    /**
     * Same shape as getTextBackground; a click opens a MultiPreferenceListImageDialog for the
     * captured object.
     */
    public static View getMultiImageBackground(final Context context, final MultiPreferenceListImageObject multiPreferenceListImageObject) {
        final Resources resource = context.getResources();
        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.settings_textview, null);
        TextView textView = (TextView) ll.findViewById(R.id.settings_textview_tv);
        textView.setText(resource.getString(multiPreferenceListImageObject.getTitle()));
        ll.setOnTouchListener(new PreferenceOnClickShader());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiPreferenceListImageDialog multiPreferenceListImageDialog = new MultiPreferenceListImageDialog(context, multiPreferenceListImageObject);
                multiPreferenceListImageDialog.show();
            }
        });

        return ll;
    }

    /**
     * Checkbox row whose state lives in the default SharedPreferences under the object's key.
     * getDefValue is a boolean resource id, used when the key has never been written.
     */
    public static View getCheckbox(final Context context, final CheckBoxObject checkBoxObject) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Resources resource = context.getResources();

        final boolean defValue = resource.getBoolean(checkBoxObject.getDefValue());
        final String key = checkBoxObject.getKey();
        // The checkbox is only initialised from this snapshot; later clicks reread the stored
        // value instead of reading the box.
        final boolean value = sharedPreferences.getBoolean(key, defValue);

        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.settings_checkbox, null);
        TextView textView = (TextView) ll.findViewById(R.id.settings_checkbox_tv);
        textView.setText(resource.getString(checkBoxObject.getTitle()));

        final CheckBox checkBox = (CheckBox) ll.findViewById(R.id.settings_checkbox_cb);
        checkBox.setChecked(value);
        ll.setOnTouchListener(new PreferenceOnClickShader());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                // Toggling from the stored value keeps the box and the preference in step. If the
                // stored value is false (or unset with a false default), the box becomes checked
                // and true is written back, and the next click reverses both.
                boolean valueClick = sharedPreferences.getBoolean(key, defValue);
                checkBox.setChecked(!valueClick);
                sharedPreferencesEditor.putBoolean(key, !valueClick);
                sharedPreferencesEditor.apply();
                sharedPreferencesEditor.commit();
            }
        });

        return ll;
    }

    /**
     * Seek bar row storing an int under the object's key. getValue is an integer resource id for
     * the default, getMaxValue sets the bar's maximum, and getMinValue is enforced only by the
     * change listener below.
     */
    public static View getSeekbar(final Context context, final SeekBarObject seekBarObject) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final Resources resource = context.getResources();

        final int defValue = resource.getInteger(seekBarObject.getValue());
        final String key = seekBarObject.getKey();
        final int value = sharedPreferences.getInt(key, defValue);

        LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.settings_seekbar, null);
        TextView textViewTitle = (TextView) ll.findViewById(R.id.settings_seekbar_tv1);
        textViewTitle.setText(resource.getString(seekBarObject.getTitle()));

        final TextView textViewValue = (TextView) ll.findViewById(R.id.settings_seekbar_tv2);
        // The value label carries a percent sign when getPercents is true, both here and in both
        // listeners.
        if (seekBarObject.getPercents()) {
            textViewValue.setText(Integer.toString(value) + "%");
        } else {
            textViewValue.setText(Integer.toString(value));
        }

        final SeekBar seekBar = (SeekBar) ll.findViewById(R.id.settings_seekbar_sb);
        seekBar.setMax(seekBarObject.getMaxValue());
        // The stored value is applied before the listener is attached, so a stored value below the
        // minimum is shown as is until the bar next moves.
        seekBar.setProgress(value);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                if (seekBarObject.getPercents()) {
                    textViewValue.setText(Integer.toString(seekBar.getProgress()) + "%");
                } else {
                    textViewValue.setText(Integer.toString(seekBar.getProgress()));
                }
                sharedPreferencesEditor.putInt(key, seekBar.getProgress());
                sharedPreferencesEditor.apply();
                sharedPreferencesEditor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress under the minimum is pushed back up. With a minimum of 10, dragging to
                // 3 calls setProgress(10) and sets the label to 10 (or 10%), so 10 is what gets
                // saved when the drag ends.
                if (progress < seekBarObject.getMinValue()) {
                    seekBar.setProgress(seekBarObject.getMinValue());
                    if (seekBarObject.getPercents()) {
                        textViewValue.setText(Integer.toString(seekBarObject.getMinValue()) + "%");
                    } else {
                        textViewValue.setText(Integer.toString(seekBarObject.getMinValue()));
                    }
                } else {
                    if (seekBarObject.getPercents()) {
                        textViewValue.setText(Integer.toString(progress) + "%");
                    } else {
                        textViewValue.setText(Integer.toString(progress));
                    }
                }
            }
        });
        return ll;
    }

}
