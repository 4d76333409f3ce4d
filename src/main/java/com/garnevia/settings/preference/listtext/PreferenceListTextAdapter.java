/*
 * Supplies rows for a single-choice text list: each row shows an entry's name and a checkbox that
 * mirrors the entry's enable flag. The layout id, inflater, entry list and list of inflated row
 * views are static, so every instance shares them and each new adapter replaces them. The dialog
 * reads and writes them through the static accessors to update checkboxes after a click.
 */
package com.garnevia.settings.preference.listtext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syrivik.waterfall.R;

import java.util.ArrayList;
import java.util.List;

public class PreferenceListTextAdapter extends ArrayAdapter<PreferenceListTextObjectToAdapter> {

    private static int resource;
    private static LayoutInflater inflater;
    private static List<PreferenceListTextObjectToAdapter> preferenceListTextObjectList;
    /**
     * Holds only rows that were inflated fresh in getView; recycled rows are not added again, so
     * each distinct row view appears once.
     */
    private static List<View> viewList;

    static class ViewHolder {
        public TextView settings_list_text_tv;
        public CheckBox settings_list_text_cb;

        public ViewHolder(View view) {
            settings_list_text_tv = view.findViewById(R.id.settings_list_text_tv);
            settings_list_text_cb = view.findViewById(R.id.settings_list_text_cb);
        }
    }

    public PreferenceListTextAdapter(Context context, int resource, List<PreferenceListTextObjectToAdapter> preferenceListTextObjectList) {
        super(context, resource, preferenceListTextObjectList);
        this.resource = resource;
        this.preferenceListTextObjectList = preferenceListTextObjectList;
        inflater = LayoutInflater.from(context);
        viewList = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(resource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

            // Recorded so a click handler can later uncheck every row, whether it is on screen or
            // waiting to be recycled.
            viewList.add(convertView);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binds from the static list rather than getItem, so it reflects whatever list was last
        // set through the static setter.
        PreferenceListTextObjectToAdapter preferenceListTextObject = preferenceListTextObjectList.get(position);
        viewHolder.settings_list_text_tv.setText(preferenceListTextObject.getName());
        viewHolder.settings_list_text_cb.setChecked(preferenceListTextObject.getEnable());

        return convertView;
    }

    public static List<View> returnAllView(){
        return viewList;
    }

    public static List<PreferenceListTextObjectToAdapter> getPreferenceListTextObjectList() {
        return preferenceListTextObjectList;
    }

    public static void setPreferenceListTextObjectList(List<PreferenceListTextObjectToAdapter> preferenceListTextObjectList) {
        PreferenceListTextAdapter.preferenceListTextObjectList = preferenceListTextObjectList;
    }


}
