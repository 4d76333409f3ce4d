/*
 * List adapter for the effect toggle rows; each row shows an entry's name and a checkbox set from
 * its enable flag. The inflater, layout id, entry list and collected row views are static, so
 * every instance shares them and each new adapter replaces them. The static accessors give other
 * code access to the row views and entries.
 */
package com.garnevia.settings.preference.enable;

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

public class SettingsEnableAdapter extends ArrayAdapter<SettingsEnableObject> {

    private static LayoutInflater inflater = null;
    private static int resource;
    private static List<SettingsEnableObject> settingsEnableObjectList;
    private static List<View> viewList;


    /**
     * Caches the two child views so recycled rows skip findViewById. The row layout must contain
     * both ids, or getView fails on a null field.
     */
    static class ViewHolder {
        public TextView settings_list_text_tv;
        public CheckBox settings_list_text_cb;

        public ViewHolder(View v) {
            this.settings_list_text_tv = (TextView) v.findViewById(R.id.settings_list_text_tv);
            this.settings_list_text_cb = (CheckBox) v.findViewById(R.id.settings_list_text_cb);
        }
    }

    public SettingsEnableAdapter(Context context, int _resource, List<SettingsEnableObject> _settingsEnableObjectList) {
        super(context, _resource, _settingsEnableObjectList);
        resource = _resource;
        settingsEnableObjectList = _settingsEnableObjectList;
        inflater = LayoutInflater.from(context);
        viewList = new ArrayList<View>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(resource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Only newly inflated rows are recorded, so the list holds each row view once even
            // when the list view recycles it for another position.
            viewList.add(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SettingsEnableObject settingsEnableObject = settingsEnableObjectList.get(position);
        holder.settings_list_text_tv.setText(settingsEnableObject.getName());
        holder.settings_list_text_cb.setChecked(settingsEnableObject.getEnable());

        return convertView;
    }

    /**
     * Returns null until an adapter has been constructed.
     */
    public static List<View> returnAllView() {
        return viewList;
    }

    public static List<SettingsEnableObject> getPreferenceListTextObjectList() {
        return settingsEnableObjectList;
    }

    public static void setPreferenceListTextObjectList(List<SettingsEnableObject> _settingsEnableObjectList) {
        settingsEnableObjectList = _settingsEnableObjectList;
    }
}
