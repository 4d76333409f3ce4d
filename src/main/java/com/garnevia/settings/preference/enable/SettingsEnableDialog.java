package com.garnevia.settings.preference.enable;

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

import com.garnevia.settings.SettingsControler;
import com.syrivik.waterfall.R;

import java.util.List;

/**Dialog settings - wlaczanie/wylaczanie ustawien
 *
 */
public class SettingsEnableDialog extends Dialog implements android.view.View.OnClickListener{
	
	/**sharedPreferences - zmienna zawierajaca
	 *	preferences do sharedPreferences
	 */
	private SharedPreferences sharedPreferences; //ustawienia
	private Resources resource;
	
	/** settings_list_tv - pole zawierajace nazwe dialogu
	 *
	 */
	private TextView settings_list_tv;
	
	/** settings_list_lw - list view
	 *
	 */
	private ListView settings_list_lw;
	
	/**settings_list_b1 - button dialogu,
	 * sluzy do zatwierdzenia/zapisania danych
	 */
	private Button settings_list_b1;
	
	/**settings_list_b2 - button dialogu,
	 * wyjscie z dialogu
	 */
	private Button settings_list_b2;
	
	/**context
	 *
	 */
	private Context context;
	
	/**settingsEnableObjectList list obiektow
	 * 
	 */
	private List<SettingsEnableObject> settingsEnableObjectList;
	
	/**
	 * The list passed here must have the same length and order as the list the adapter holds,
	 * because saving pairs them by index.
	 */
	public SettingsEnableDialog(Context context, List<SettingsEnableObject> settingsEnableObjectList){
		super(context);
				
		this.context = context;
		this.settingsEnableObjectList = settingsEnableObjectList;		
		init();
	}	

	/**
	 * Only reads preferences and resources; views are looked up later in onCreate, after
	 * setContentView.
	 */
	private void init() {
		this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		resource = context.getResources();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_list);
        
		//set title
        setTitle();
        
        //wypelnienie listy z ustawieniami
        createList();
        
        //Clicking ListView Items in Android
        onListClick();
        
        //set button
        onButtonClick();
    }
	
	/**Set title layout in settings dialog
	 * 
	 */
	private void setTitle() {
		this.settings_list_tv = (TextView) findViewById(R.id.settings_list_tv);
        this.settings_list_tv.setText(resource.getString(R.string.settings_setup));
	}


	/** Create list with Adapter
	 * 
	 */
	private void createList() {
		this.settings_list_lw = (ListView) findViewById(R.id.settings_list_lw);
				
		//Adapter
		SettingsEnableAdapter settingsEnableAdapter = new SettingsEnableAdapter(this.context, R.layout.settings_list_text, this.settingsEnableObjectList);
        //end Adapter
		
		this.settings_list_lw.setAdapter(settingsEnableAdapter);		
	}
	
	/**Reading individual elements of a ListView
	 * 
	 */
	private void onListClick() {
		settings_list_lw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				//mamy position
				this.setGood(position, view);
			}
			
			private void setGood(int position, View view)
			{
				// The flag is flipped in the list held by the adapter, which is what the OK button
				// later saves from.
				List<SettingsEnableObject> settingsEnableObjectListNew = SettingsEnableAdapter.getPreferenceListTextObjectList();
				boolean preferenceValue = settingsEnableObjectListNew.get(position).getEnable();
				settingsEnableObjectListNew.get(position).setEnable( ! preferenceValue ); // 'toggle button'
				//inicjujemy zmieniona liste
				SettingsEnableAdapter.setPreferenceListTextObjectList(settingsEnableObjectListNew);
				//end inicjujemy zmieniona liste
			
				CheckBox settings_list_text_cb = (CheckBox)view.findViewById(R.id.settings_list_text_cb);
				// Uses the value read before the flip, so the checkbox shows the new state without
				// rebinding the list.
				settings_list_text_cb.setChecked( ! preferenceValue ); // 'toggle button'
			}			
		        
		});
	}
	
	/** Set button
	 *
	 */
	private void onButtonClick() {
		settings_list_b1= (Button) findViewById(R.id.settings_list_b1); 
		settings_list_b1.setOnClickListener(this); 
		settings_list_b2= (Button) findViewById(R.id.settings_list_b2); 
		settings_list_b2.setOnClickListener(this);
	}
		
	@Override 
    public void onClick(View v) 
    { 
        // Compared by identity with the view found by id, so only this dialog's own button
        // matches.
        if (v == findViewById(R.id.settings_list_b1))
        {
        	//pobranie odnosnikow do nowych ustawien
        	List<SettingsEnableObject> settingsEnableObjectListNew = SettingsEnableAdapter.getPreferenceListTextObjectList();
        	
        	boolean reload = false; //ponowne uruchomienie poprzez SettingsControler.returnSettings();
        	
			SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
			// Runs over this dialog's list but indexes the adapter's list too; a shorter adapter
			// list throws IndexOutOfBoundsException.
			for(int i = 0; i < this.settingsEnableObjectList.size(); i++)
			{
				boolean settingsEnableObjectNew = settingsEnableObjectListNew.get(i).getEnable();
				
				// Read from the stored preferences before anything is put. A key never saved
				// counts as changed, so a first save sets reload.
				boolean settingsEnableObjectOld = sharedPreferences.getBoolean(this.settingsEnableObjectList.get(i).getValue(), !settingsEnableObjectNew); //poprzednie ustawienia
				
				sharedPreferencesEditor.putBoolean(this.settingsEnableObjectList.get(i).getValue(), settingsEnableObjectNew);
				
				// A reload runs only if at least one flag differs from what was stored.
				if(settingsEnableObjectNew != settingsEnableObjectOld)
					reload = true;
			}
			// Written before returnSettings() runs, so anything reloaded there reads the new
			// values.
			sharedPreferencesEditor.apply();
			sharedPreferencesEditor.commit();
			
			if(reload)
				SettingsControler.returnSettings();

        	dismiss();
        }
        
        // The second button closes the dialog without writing anything.
        if (v == findViewById(R.id.settings_list_b2))
        {
	        dismiss();
        }
    }
}
