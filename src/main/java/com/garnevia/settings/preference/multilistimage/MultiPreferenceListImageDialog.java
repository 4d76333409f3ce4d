/*
 * Shows a titled multi-choice image list for one string-set preference and saves the chosen set.
 * The constructor resolves the title, the key, a default string array turned into a set, the image
 * paths and the values from resource ids. It then reads the stored set and flags every entry whose
 * value appears in it. onCreate inflates the layout and wires up the list and buttons; each item
 * click toggles one entry's flag and its checkbox in the adapter's shared list. The first button
 * stores the values of all flagged entries as a new set and closes the dialog; the second closes
 * it without writing.
 */
package com.garnevia.settings.preference.multilistimage;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevia.functions.StringArrayToStringSet;
import com.garnevia.functions.StringSetToStringArray;
import com.syrivik.waterfall.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiPreferenceListImageDialog extends Dialog implements View.OnClickListener {


    private Context context;
    private MultiPreferenceListImageObject preferenceListObject;

    private String title;
    private String key;
    private String keyValue[];
    private SharedPreferences sharedPreferences;
    private List<MultiPreferenceListImageToAdapter> preferenceListTextObjectList;


    private TextView settings_list_tv;
    private ListView settings_list_lw;
    private Button settings_list_b1;
    private Button settings_list_b2;


    public MultiPreferenceListImageDialog(Context context, MultiPreferenceListImageObject preferenceListObject) {
        super(context);
        this.context = context;
        this.preferenceListObject = preferenceListObject;

        init();
    }

    private void init() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Resources resource = context.getResources();
        this.title = resource.getString(preferenceListObject.getTitle());
        this.key = preferenceListObject.getPreferenceKey();

        Set<String> defValue = StringArrayToStringSet.change(resource.getStringArray(preferenceListObject.getPreferenceBasic()));
        String[] preferenceImages = resource.getStringArray(preferenceListObject.getPreferenceImages());
        String[] preferenceValues = resource.getStringArray(preferenceListObject.getPreferenceValues());

        // The stored set, or the default set when the key is absent, is turned into an array for
        // the index loop below.
        this.keyValue = StringSetToStringArray.change(sharedPreferences.getStringSet(key, defValue));

        preferenceListTextObjectList = new ArrayList<>();
        // Images and values are paired by index, so the values array needs at least as many items
        // as the images array.
        for (int i = 0; i < preferenceImages.length; i++) {
            MultiPreferenceListImageToAdapter preferenceListTextObject = new MultiPreferenceListImageToAdapter();

            preferenceListTextObject.setImage(preferenceImages[i]);
            preferenceListTextObject.setValue(preferenceValues[i]);

            // Flags the entry if any stored value equals its value. With values a, b, c and a
            // stored set {c, a}, entries 0 and 2 start checked and entry 1 does not.
            for (int j=0;j<keyValue.length;j++){
                if (keyValue[j].equals(preferenceValues[i])){
                    preferenceListTextObject.setEnable(true);
                }
            }

            preferenceListTextObjectList.add(preferenceListTextObject);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Has to run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.settings_list);
        setTitle();
        createList();
        onListClick();
        onButtonClick();
    }

    private void setTitle() {
        settings_list_tv = (TextView) findViewById(R.id.settings_list_tv);
        settings_list_tv.setText(title);
    }

    private void createList() {
        settings_list_lw = (ListView) findViewById(R.id.settings_list_lw);
        MultiPreferenceListImageAdapter preferenceListTextAdapter = new MultiPreferenceListImageAdapter(context, R.layout.settings_list_image, preferenceListTextObjectList);
        settings_list_lw.setAdapter(preferenceListTextAdapter);
    }

    private void onListClick() {
        settings_list_lw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                setGood(position, view);
            }
        });
    }

    /**
     * Toggles only the clicked entry and leaves the others as they are. It sets that row's
     * checkbox to the new flag directly, since the rows are not rebound; clicking the same row
     * twice restores its first state.
     */
    private void setGood(int position, View view) {

        List<MultiPreferenceListImageToAdapter> multiPreferenceListImageToAdapter = MultiPreferenceListImageAdapter.getPreferenceListTextObjectList();
        boolean preferenceValue = multiPreferenceListImageToAdapter.get(position).getEnable();

        multiPreferenceListImageToAdapter.get(position).setEnable(!preferenceValue);
        MultiPreferenceListImageAdapter.setPreferenceListTextObjectList(multiPreferenceListImageToAdapter);

        CheckBox settings_list_text_cb = (CheckBox) view.findViewById(R.id.settings_list_image_cb);
        settings_list_text_cb.setChecked(!preferenceValue);
    }


    private void onButtonClick() {
        settings_list_b1 = (Button) findViewById(R.id.settings_list_b1);
        settings_list_b1.setOnClickListener(this);
        settings_list_b2 = (Button) findViewById(R.id.settings_list_b2);
        settings_list_b2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == findViewById(R.id.settings_list_b1)) {
            List<MultiPreferenceListImageToAdapter> preferenceListTextObjectList = MultiPreferenceListImageAdapter.getPreferenceListTextObjectList();

            // A new set is built rather than editing one taken from the preferences, and it
            // replaces the whole stored set; with nothing flagged, an empty set is saved.
            Set<String> stringSet=new HashSet<>();

            for (int i = 0; i < preferenceListTextObjectList.size(); i++) {
                if (preferenceListTextObjectList.get(i).getEnable()) {
                    stringSet.add(preferenceListTextObjectList.get(i).getValue());
                }
            }

            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            sharedPreferencesEditor.putStringSet(key, stringSet);
            sharedPreferencesEditor.apply();
            sharedPreferencesEditor.commit();
            dismiss();
        }

        // Closes without writing; toggled flags remain in the adapter's static list until a new
        // adapter replaces it.
        if (v == findViewById(R.id.settings_list_b2)) {
            dismiss();
        }
    }
}
