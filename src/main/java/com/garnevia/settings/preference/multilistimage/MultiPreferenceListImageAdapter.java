/*
 * Supplies rows for a multi-choice image list: each row shows a drawable decoded from an assets
 * path and a checkbox that mirrors its entry's enable flag. As in the text adapter, the layout id,
 * inflater, context, entry list and list of fresh row views are static. Every instance shares
 * them, each new instance replaces them, and the dialog reaches them through the static accessors.
 */
package com.garnevia.settings.preference.multilistimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.syrivik.waterfall.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MultiPreferenceListImageAdapter extends ArrayAdapter<MultiPreferenceListImageToAdapter> {

    private static int resource;
    private static LayoutInflater inflater;
    private static List<MultiPreferenceListImageToAdapter> preferenceListImageToAdapterList;
    private static List<View> viewList;
    /**
     * getView uses this to open asset files, so it is always the context of the most recently
     * constructed adapter.
     */
    private static Context context;


    static class ViewHolder {
        public ImageView settings_list_image_iv;
        public CheckBox settings_list_image_cb;

        public ViewHolder(View view) {
            settings_list_image_iv = view.findViewById(R.id.settings_list_image_iv);
            settings_list_image_cb = view.findViewById(R.id.settings_list_image_cb);
        }
    }

    public MultiPreferenceListImageAdapter(Context context, int resource, List<MultiPreferenceListImageToAdapter> preferenceListImageToAdapterList) {
        super(context, resource, preferenceListImageToAdapterList);
        this.context=context;
        this.resource = resource;
        this.preferenceListImageToAdapterList = preferenceListImageToAdapterList;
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

            // Only newly inflated rows are recorded, and each is recorded once.
            viewList.add(convertView);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MultiPreferenceListImageToAdapter preferenceListImageToAdapter = preferenceListImageToAdapterList.get(position);

        // The asset is opened and decoded again on every bind, recycled rows included. An
        // IOException while opening is only printed, which leaves the stream null.
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(preferenceListImageToAdapter.getImage());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable drawable = Drawable.createFromStream(inputStream, null);
        // The drawable is fully decoded by this point, so the stream can be closed; a failure to
        // close is only printed.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        viewHolder.settings_list_image_iv.setImageDrawable(drawable);
        viewHolder.settings_list_image_cb.setChecked(preferenceListImageToAdapter.getEnable());

        return convertView;
    }

    public static List<View> returnAllView(){
        return viewList;
    }

    /**
     * Returns the same static list that getView binds from, so changes the dialog makes to it show
     * on the next bind.
     */
    public static List<MultiPreferenceListImageToAdapter> getPreferenceListTextObjectList() {
        return preferenceListImageToAdapterList;
    }

    public static void setPreferenceListTextObjectList(List<MultiPreferenceListImageToAdapter> preferenceListImageToAdapterList) {
        MultiPreferenceListImageAdapter.preferenceListImageToAdapterList = preferenceListImageToAdapterList;
    }
}
