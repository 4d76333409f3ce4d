/*
 * Shows a titled list of checkable options and saves the values of the checked ones as a string
 * set in the default SharedPreferences. The constructor resolves the resource ids from the given
 * object and builds one item per option, enabled when its value is in the stored set, or in the
 * default array when nothing is stored. onCreate then loads the layout, hands the items to the
 * adapter and installs the listeners. Clicks toggle items through the adapter's static list; the
 * first button writes the enabled values and closes, and the second closes without writing.
 */
package com.garnevia.settings.preference.multilisttext;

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

public class MultiPreferenceListTextDialog extends Dialog implements View.OnClickListener
{
	private Context context;
	private MultiPreferenceListTextObject preferenceListObject;
	private SharedPreferences sharedPreferences;

	private TextView settings_list_tv;
	private ListView settings_list_lw;
	private Button settings_list_b1;
	private Button settings_list_b2;

	private String title;
	private String key;
	private String[] keyValue;

	private List<MultiPreferenceListTextObjectToAdapter> preferenceListTextObjectList;

	public MultiPreferenceListTextDialog(Context context, MultiPreferenceListTextObject preferenceListObject)
	{
		super(context);
		this.context = context;
		this.preferenceListObject = preferenceListObject;
		init();
	}
	
	private void init()
	{
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Resources resource = context.getResources();

		title = resource.getString(preferenceListObject.getTitle());
		key = preferenceListObject.getPreferenceKey();
		// getStringSet uses this default only while the key has no stored value.
		Set<String> defValue = StringArrayToStringSet.change(resource.getStringArray(preferenceListObject.getPreferenceBasic()));
		String[] preferenceNames = resource.getStringArray(preferenceListObject.getPreferenceNames());
		String[] preferenceValues = resource.getStringArray(preferenceListObject.getPreferenceValues());
		keyValue = StringSetToStringArray.change(sharedPreferences.getStringSet(key, defValue));

		preferenceListTextObjectList = new ArrayList<MultiPreferenceListTextObjectToAdapter>();
		// Names and values are paired by index, so the values array needs at least as many entries
		// as the names array. Example: names {"Red","Blue"}, values {"r","b"} and stored set
		// {"b"}: only Blue gets setEnable(true).
		for(int i=0;i<preferenceNames.length;i++)
		{
			MultiPreferenceListTextObjectToAdapter preferenceListTextObject = new MultiPreferenceListTextObjectToAdapter();
			preferenceListTextObject.setName(preferenceNames[i]);
			preferenceListTextObject.setValue(preferenceValues[i]);
			for(int j=0;j<keyValue.length;j++)
			{
				if(keyValue[j].equals(preferenceValues[i]))
				{
					preferenceListTextObject.setEnable(true);
				}
			}
			preferenceListTextObjectList.add(preferenceListTextObject);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_list);
		setTitle();
		// Must run before any click handling, because the adapter constructor is what fills the
		// static list that setGood and onClick read.
		createList();
		onListClick();
		onButtonClick();
	}

	private void setTitle()
	{
		settings_list_tv = (TextView)findViewById(R.id.settings_list_tv);
		settings_list_tv.setText(title);
	}

	private void createList()
	{
		settings_list_lw = (ListView)findViewById(R.id.settings_list_lw);
		MultiPreferenceListTextAdapter preferenceListTextAdapter = new MultiPreferenceListTextAdapter(context, R.layout.settings_list_text, preferenceListTextObjectList);
		settings_list_lw.setAdapter(preferenceListTextAdapter);
	}
	
	private void onListClick()
	{
		settings_list_lw.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
			{
				setGood(position, view);
			}
		});
	}

	private void setGood(int position, View view)
	{
		// This is the same list object built in init, since createList passed it to the adapter,
		// so a toggle here also changes what onClick saves.
		List<MultiPreferenceListTextObjectToAdapter> preferenceListTextObjectList = MultiPreferenceListTextAdapter.getPreferenceListTextObjectList();
		boolean preferenceValue = preferenceListTextObjectList.get(position).getEnable();
		preferenceListTextObjectList.get(position).setEnable(!preferenceValue);
		MultiPreferenceListTextAdapter.setPreferenceListTextObjectList(preferenceListTextObjectList);
		
		// The clicked row's checkbox is set directly because nothing asks the adapter to redraw
		// after the flag changes.
		CheckBox settings_list_text_cb = (CheckBox)view.findViewById(R.id.settings_list_text_cb);
		settings_list_text_cb.setChecked(!preferenceValue);
	}

	private void onButtonClick()
	{
		settings_list_b1 = (Button)findViewById(R.id.settings_list_b1);
		settings_list_b1.setOnClickListener(this);
		settings_list_b2 = (Button)findViewById(R.id.settings_list_b2);
		settings_list_b2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Buttons are told apart by comparing references with the views found in the layout.
		if(v == findViewById(R.id.settings_list_b1))
		{
			List<MultiPreferenceListTextObjectToAdapter> preferenceListTextObjectList = MultiPreferenceListTextAdapter.getPreferenceListTextObjectList();
			// A new set replaces the stored one, so options unchecked here are dropped; with none
			// checked an empty set is saved, which getStringSet then returns instead of the
			// default.
			Set<String> stringSet = new HashSet<String>();
			for(int i=0;i<preferenceListTextObjectList.size();i++)
			{
				if(preferenceListTextObjectList.get(i).getEnable())
				{
					stringSet.add(preferenceListTextObjectList.get(i).getValue());
				}
			}
			SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
			sharedPreferencesEditor.putStringSet(key, stringSet);
			sharedPreferencesEditor.apply();
			sharedPreferencesEditor.commit();
			dismiss();
		}

		if(v == findViewById(R.id.settings_list_b2))
		{
			// Leaves the stored set untouched, though toggled flags stay changed in the shared
			// item list.
			dismiss();
		}
	}
}
