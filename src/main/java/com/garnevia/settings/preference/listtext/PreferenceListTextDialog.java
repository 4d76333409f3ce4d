/*
 * Shows a titled single-choice list dialog for one shared preference and saves the chosen value.
 * The constructor resolves the title, key, default value, names and values from the resource ids
 * in a PreferenceListTextObject. It then reads the stored value from the default shared
 * preferences and builds one entry per name, flagging those whose value matches. onCreate inflates
 * the layout and wires up the list and both buttons; an item click moves the single flag and
 * checkmark to that row through the adapter's static row views and entry list. The first button
 * writes the flagged entry's value as an int or a string and closes the dialog; the second closes
 * it without writing.
 */
package com.garnevia.settings.preference.listtext;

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

import com.garnevia.functions.IsItInt;
import com.syrivik.waterfall.R;

import java.util.ArrayList;
import java.util.List;

public class PreferenceListTextDialog extends Dialog implements View.OnClickListener {


    private Context context;
    private PreferenceListTextObject preferenceListObject;

    private String title;
    private String key;
    private String keyValue;
    private SharedPreferences sharedPreferences;
    private List<PreferenceListTextObjectToAdapter> preferenceListTextObjectList;


    private TextView settings_list_tv;
    private ListView settings_list_lw;
    private Button settings_list_b1;
    private Button settings_list_b2;


    public PreferenceListTextDialog(Context context,PreferenceListTextObject preferenceListObject) {
        super(context);
        this.context=context;
        this.preferenceListObject=preferenceListObject;

        init();
    }

    private void init() {
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        Resources resource = context.getResources();
        this.title=resource.getString(preferenceListObject.getTitle());
        this.key=preferenceListObject.getPreferenceKey();

        String defValue=resource.getString(preferenceListObject.getPreferenceBasic());
        String[] preferenceNames=resource.getStringArray(preferenceListObject.getPreferenceNames());
        String[] preferenceValues=resource.getStringArray(preferenceListObject.getPreferenceValues());

        // The stored value's type follows the default's form. When IsItInt.check accepts the
        // default, the value is read with getInt and turned back into text; otherwise it is read
        // with getString. Either way it can be compared with the string values below: for a
        // default of "2" and a stored int 5, keyValue becomes "5".
        if (IsItInt.check(defValue)!=false){
             this.keyValue=String.valueOf(sharedPreferences.getInt(key,Integer.parseInt(defValue)));
        }else {
            this.keyValue = sharedPreferences.getString(key, defValue);
        }

        preferenceListTextObjectList=new ArrayList<>();
        // Names and values are paired by index, so the values array needs at least as many items
        // as the names array.
        for (int i=0;i<preferenceNames.length;i++){
            PreferenceListTextObjectToAdapter preferenceListTextObject=new PreferenceListTextObjectToAdapter();

            preferenceListTextObject.setName(preferenceNames[i]);
            preferenceListTextObject.setValue(preferenceValues[i]);
            // No entry starts flagged when the stored value matches none of the values; if several
            // values are equal, all of them start flagged.
            if (keyValue.equals(preferenceValues[i])){
                preferenceListTextObject.setEnable(true);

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
        settings_list_tv=(TextView) findViewById(R.id.settings_list_tv);
        settings_list_tv.setText(title);
    }

    private void createList(){
        settings_list_lw=(ListView) findViewById(R.id.settings_list_lw);
        PreferenceListTextAdapter preferenceListTextAdapter=new PreferenceListTextAdapter(context,R.layout.settings_list_text,preferenceListTextObjectList);
        settings_list_lw.setAdapter(preferenceListTextAdapter);
    }

    private void onListClick() {
        settings_list_lw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                setGood(position,view);
            }
        });
    }

    /**
     * Keeps exactly one entry flagged. It clears every checkbox recorded by the adapter, flags
     * only the clicked position in the shared entry list, and then checks the clicked row's box
     * directly, because the rows are not rebound after the flags change.
     */
    private void setGood(int position,View view){

        List<View> viewList=PreferenceListTextAdapter.returnAllView();

        for (int i=0;i<viewList.size();i++){
            View v=viewList.get(i);
            CheckBox settings_list_text_cb=(CheckBox)v.findViewById(R.id.settings_list_text_cb);
            settings_list_text_cb.setChecked(false);
        }


        List<PreferenceListTextObjectToAdapter> preferenceListTextObjectList = PreferenceListTextAdapter.getPreferenceListTextObjectList();

        for (int i=0;i<preferenceListTextObjectList.size();i++){
            if (position==i) {
                preferenceListTextObjectList.get(i).setEnable(true);
            }else{
                preferenceListTextObjectList.get(i).setEnable(false);
            }
        }

        PreferenceListTextAdapter.setPreferenceListTextObjectList(preferenceListTextObjectList);


        // For example, clicking position 2 of three entries leaves the flags false, false, true
        // and only the third row's box ticked.
        CheckBox settings_list_text_cb = (CheckBox)view.findViewById(R.id.settings_list_text_cb);
        settings_list_text_cb.setChecked(true);
    }



    private void onButtonClick() {
        settings_list_b1=(Button)findViewById(R.id.settings_list_b1);
        settings_list_b1.setOnClickListener(this);
        settings_list_b2=(Button)findViewById(R.id.settings_list_b2);
        settings_list_b2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by identity, comparing against the views found in the layout.
        if (v==findViewById(R.id.settings_list_b1)){
            List<PreferenceListTextObjectToAdapter> preferenceListTextObjectList = PreferenceListTextAdapter.getPreferenceListTextObjectList();

            // Writes once per flagged entry. After any item click there is exactly one; with none
            // flagged, nothing is written before the dialog closes.
            for (int i=0;i<preferenceListTextObjectList.size();i++){

                if (preferenceListTextObjectList.get(i).getEnable()){
                    SharedPreferences.Editor sharedPreferencesEditor=sharedPreferences.edit();

                    // The saved type is chosen from the selected value itself, whereas reading
                    // chose it from the default's form.
                    if (IsItInt.check(preferenceListTextObjectList.get(i).getValue())!=false){
                        sharedPreferencesEditor.putInt(key,Integer.parseInt(preferenceListTextObjectList.get(i).getValue()));
                    }else {
                        sharedPreferencesEditor.putString(key, preferenceListTextObjectList.get(i).getValue());
                    }
                    sharedPreferencesEditor.apply();
                    sharedPreferencesEditor.commit();
                }
            }
            dismiss();
        }
        // Closes without writing; flags changed by clicks stay in the adapter's static list until
        // a new adapter replaces it.
        if (v==findViewById(R.id.settings_list_b2)){
            dismiss();
        }
    }


}
