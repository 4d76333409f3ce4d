/*
 * Binds each item of a list to a row inflated from a layout resource, setting the row's text to
 * the item's name and its checkbox to the item's enabled flag. The constructor stores the resource
 * id, the item list and an inflater in static fields. Code that holds no adapter, such as the
 * dialog's click and save handlers, reads and replaces that list through the static getter and
 * setter. The last adapter constructed replaces these fields for every caller.
 */
package com.garnevia.settings.preference.multilisttext;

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

public class MultiPreferenceListTextAdapter extends ArrayAdapter<MultiPreferenceListTextObjectToAdapter>
{
	/**
	 * Static and so shared by all instances: each constructor call overwrites them, and the static
	 * methods below see only the newest values.
	 */
	private static LayoutInflater inflater;
	private static int resource;
	private static List<MultiPreferenceListTextObjectToAdapter> preferenceListTextObjectList;
	private static List<View> viewList;

	public MultiPreferenceListTextAdapter(Context context, int resource, List<MultiPreferenceListTextObjectToAdapter> preferenceListTextObjectList)
	{
		super(context, resource, preferenceListTextObjectList);
		MultiPreferenceListTextAdapter.resource = resource;
		MultiPreferenceListTextAdapter.preferenceListTextObjectList = preferenceListTextObjectList;
		inflater = LayoutInflater.from(context);
		viewList = new ArrayList<View>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ViewHolder viewHolder;

		if(view == null)
		{
			// Passing no parent inflates the row without attaching it; the ListView adds the
			// returned view itself.
			view = inflater.inflate(resource, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
			// Only freshly inflated rows are recorded; a recycled convertView was added when it
			// was first inflated, so the list grows with rows inflated, not with getView calls.
			viewList.add(view);
		}
		else
		{
			viewHolder = (ViewHolder)view.getTag();
		}

		// Reads from the static list rather than ArrayAdapter's own, so a list passed to
		// setPreferenceListTextObjectList is what gets drawn.
		MultiPreferenceListTextObjectToAdapter preferenceListTextObject = preferenceListTextObjectList.get(position);
		viewHolder.settings_list_text_tv.setText(preferenceListTextObject.getName());
		viewHolder.settings_list_text_cb.setChecked(preferenceListTextObject.getEnable());

		return view;
	}

	public static List<View> returnAllView()
	{
		return viewList;
	}

	public static List<MultiPreferenceListTextObjectToAdapter> getPreferenceListTextObjectList()
	{
		return preferenceListTextObjectList;
	}

	public static void setPreferenceListTextObjectList(List<MultiPreferenceListTextObjectToAdapter> preferenceListTextObjectList)
	{
		MultiPreferenceListTextAdapter.preferenceListTextObjectList = preferenceListTextObjectList;
	}

	static class ViewHolder
	{
		 public TextView settings_list_text_tv;
		 public CheckBox settings_list_text_cb;

		public ViewHolder(View v)
		{
			settings_list_text_tv = (TextView)v.findViewById(R.id.settings_list_text_tv);
			settings_list_text_cb = (CheckBox)v.findViewById(R.id.settings_list_text_cb);
		}
	}
}
