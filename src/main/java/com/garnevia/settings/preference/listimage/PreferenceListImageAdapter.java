/*
 * Supplies the rows of an image-choice list, each a picture loaded from the app's assets plus a
 * check box that mirrors the item's enable flag. All state is static, so every instance and every
 * static accessor use the most recently constructed adapter's context, layout, item list and view
 * list. PreferenceListImageDialog reads and replaces the item list through the static getter and
 * setter, and walks returnAllView() to clear every check box before it marks the clicked row.
 */
package com.garnevia.settings.preference.listimage;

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

//Extend the Adapter class
public class PreferenceListImageAdapter extends ArrayAdapter<PreferenceListImageToAdapter>{
 
    /**
     * Static and set in the constructor, so getView uses whichever context was passed last.
     */
    private static Context context;
    private static LayoutInflater inflater;
 
    //list
    private static List<PreferenceListImageToAdapter> preferenceListImageToAdapterList;
    
    //all inflated row views
    private static List<View> viewList;
     
	//A resource ID for the layout file used for list rows.
	private static int resource;
	
    /**
     * Overwrites every static field and starts an empty viewList, so rows recorded by an earlier
     * adapter can no longer be reached through returnAllView().
     */
    public PreferenceListImageAdapter(Context context, int resource, List<PreferenceListImageToAdapter> preferenceListImageToAdapterList) {
        super(context, resource, preferenceListImageToAdapterList);
        
        //set values
        PreferenceListImageAdapter.context = context;
        PreferenceListImageAdapter.resource = resource;
        PreferenceListImageAdapter.preferenceListImageToAdapterList = preferenceListImageToAdapterList;
        
        //LayoutInflater.from() - Obtains the LayoutInflater from the given context.
        PreferenceListImageAdapter.inflater = LayoutInflater.from(context);
        
        PreferenceListImageAdapter.viewList = new ArrayList<View>();
    }
 
    /** View holder for the views we need access to */
    static class ViewHolder
    {
        public ImageView settings_list_image_iv;
        public CheckBox settings_list_image_cb;
        
        /**
         * Looks up both child views once per inflated row, so a recycled row skips findViewById in
         * later getView calls.
         */
        public ViewHolder(View v){
        	this.settings_list_image_iv = (ImageView) v.findViewById(R.id.settings_list_image_iv);
        	this.settings_list_image_cb = (CheckBox) v.findViewById(R.id.settings_list_image_cb);
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;  
        ViewHolder holder;  
      
        if (view == null) {  
            view = PreferenceListImageAdapter.inflater.inflate(PreferenceListImageAdapter.resource, null);
            
            holder = new ViewHolder(view); 
            view.setTag(holder);
            
            // Only newly inflated rows are added; a recycled convertView is already in the list,
            // so each row view appears there once.
            viewList.add(view);
        } else {  
            holder = (ViewHolder) view.getTag();  
        }

        // The position indexes the static list, which setPreferenceListTextObjectList may have
        // replaced after construction.
        PreferenceListImageToAdapter preferenceListImageToAdapter = PreferenceListImageAdapter.preferenceListImageToAdapterList.get(position);

        InputStream inputStream = null;
		try {
			// getImage() is used as a path inside assets; if opening fails, the trace is printed
			// and inputStream stays null.
			inputStream = PreferenceListImageAdapter.context.getAssets().open(preferenceListImageToAdapter.getImage());  
		} catch (IOException e) {
			e.printStackTrace();
		} 

        // load image as Drawable
        Drawable drawable = Drawable.createFromStream(inputStream, null);  
        // Closed right after decoding, whether or not a Drawable was produced.
        if (inputStream != null) {
        	try {
        		inputStream.close();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
        holder.settings_list_image_iv.setImageDrawable(drawable);

        // Set on every call, because a recycled row still carries the previous item's check state.
        holder.settings_list_image_cb.setChecked(preferenceListImageToAdapter.getEnable());

        return view;
    }
    
    /**
     * Returns the live list rather than a copy.
     */
    public static List<View> returnAllView()
    {
    	return viewList;
    }
    
    /**
     * Returns the same list object that getView reads, so changes to its items show on the next
     * redraw.
     */
    public static List<PreferenceListImageToAdapter> getPreferenceListTextObjectList()
	{
		return preferenceListImageToAdapterList;
	}
	
	public static void setPreferenceListTextObjectList(List<PreferenceListImageToAdapter> preferenceListImageToAdapterList)
	{
		PreferenceListImageAdapter.preferenceListImageToAdapterList = preferenceListImageToAdapterList;
	}
}
