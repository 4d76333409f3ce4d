package com.garnevia.settings.preference.listimage;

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

import com.syrivik.waterfall.R;

import java.util.ArrayList;
import java.util.List;

/**Dialog settings - wybor obrazka z listy
 *
 */
public class PreferenceListImageDialog extends Dialog implements android.view.View.OnClickListener{
	
	/**sharedPreferences - zmienna zawierajaca
	 *	preferences do sharedPreferences
	 */
	private SharedPreferences sharedPreferences; //ustawienia
	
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
	
	/**preferenceListObject - opis preference
	 * 
	 */
	private PreferenceListImageObject preferenceListObject;
	
	/**tytul listy
	 * 
	 */
	private String title;
	
	/** klucz sharedPreference
	 *
	 */
	private String key;

	/**
	 * The stored value for key, or the resource default when nothing has been stored yet.
	 */
	private String keyValue;
	
	private List<PreferenceListImageToAdapter> preferenceListTextObjectList;
	
	public PreferenceListImageDialog(Context context, PreferenceListImageObject preferenceListObject){
		super(context);
				
		this.context = context;
		this.preferenceListObject = preferenceListObject;
		init();
	}	

	private void init() {
		this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Resources resource = context.getResources();
		
		//tworze zmienne
		this.title = resource.getString(this.preferenceListObject.getTitle());
		
		this.key = this.preferenceListObject.getPreferenceKey();
		
		// The images and values arrays are used in parallel by index. The values array must be at
		// least as long as the images array, or the loop throws ArrayIndexOutOfBoundsException.
		String defValue = resource.getString(this.preferenceListObject.getPreferenceBasic());
		String[] preferenceImages = resource.getStringArray(this.preferenceListObject.getPreferenceImages());
		String[] preferenceValues = resource.getStringArray(this.preferenceListObject.getPreferenceValues());
		//koniec - tworze zmienne
		
		//bierzemy sharedPreferences, zaznaczamy ta pozycje
		this.keyValue = this.sharedPreferences.getString(this.key, defValue);
		
		//przepisujemy z tablic do listy
		this.preferenceListTextObjectList = new ArrayList<PreferenceListImageToAdapter>();
		for(int i = 0; i < preferenceImages.length; i++){
			PreferenceListImageToAdapter preferenceListImageToAdapter = new PreferenceListImageToAdapter();
			
			preferenceListImageToAdapter.setImage(preferenceImages[i]);
			preferenceListImageToAdapter.setValue(preferenceValues[i]);
			
			//zaznaczamy pozycje zapisana w sharedPreferences
			if(this.keyValue.equals(preferenceValues[i]))
				preferenceListImageToAdapter.setEnable(true);
			
			this.preferenceListTextObjectList.add(preferenceListImageToAdapter);
		}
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
        this.settings_list_tv.setText(this.title);		
	}


	/** Create list with Adapter
	 * 
	 */
	private void createList() {
		this.settings_list_lw = (ListView) findViewById(R.id.settings_list_lw);
				
		//Adapter
		PreferenceListImageAdapter preferenceListTextAdapter = new PreferenceListImageAdapter(this.context, R.layout.settings_list_image, this.preferenceListTextObjectList);
        //end Adapter
		
		this.settings_list_lw.setAdapter(preferenceListTextAdapter);		
	}
	
	/**Reading individual elements of a ListView
	 * 
	 */
	private void onListClick() {
		settings_list_lw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				PreferenceListImageDialog.this.setGood(position, view);
			}
		});
	}
	
	/**
	 * Makes the clicked row the only selected one, like a radio group.
	 */
	private void setGood(int position, View clickedView)
	{
		//wyzerowanie poprzedniego zaznaczenia we wszystkich utworzonych widokach
		List<View> viewList = PreferenceListImageAdapter.returnAllView();
		// Clears every inflated row first. The clicked row is checked again at the end, so the
		// order of these steps matters.
		for(int i = 0; i < viewList.size(); i++)
		{
			View view = viewList.get(i);
	        CheckBox settings_list_image_cb = (CheckBox) view.findViewById(R.id.settings_list_image_cb);
	        settings_list_image_cb.setChecked(false);
		}
		//end Wyzerowanie poprzedniego zaznaczenia

		
		//pobranie odnosnikow do nowych ustawien
		List<PreferenceListImageToAdapter> preferenceListTextObjectList = PreferenceListImageAdapter.getPreferenceListTextObjectList();
		//zamiana zaznaczenia
		for(int i = 0; i < preferenceListTextObjectList.size(); i++)
		{
			// After this loop exactly one entry is enabled, even if several were enabled when the
			// dialog opened.
			if(position == i) //jesli jest na pozycji obecnej
			{
				preferenceListTextObjectList.get(i).setEnable(true);
			}
			else //wszystkie pozostale = 0
			{
				preferenceListTextObjectList.get(i).setEnable(false);
			}
		}
		//end pobranie odnosnikow do nowych ustawien
		
		//inicjujemy zmieniona liste
		PreferenceListImageAdapter.setPreferenceListTextObjectList(preferenceListTextObjectList);
		//end inicjujemy zmieniona liste

		CheckBox settings_list_text_cb = (CheckBox)clickedView.findViewById(R.id.settings_list_image_cb);
		settings_list_text_cb.setChecked( true );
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
		//przycisk ok
        if (v == findViewById(R.id.settings_list_b1)){
        	//pobranie odnosnikow do nowych ustawien
        	List<PreferenceListImageToAdapter> preferenceListTextObjectList = PreferenceListImageAdapter.getPreferenceListTextObjectList();
			
			//zapis zaznaczonej pozycji do sharedPreferences
			for(int i = 0; i < preferenceListTextObjectList.size(); i++){
				//jesli jestesmy zaznaczeni
				if(preferenceListTextObjectList.get(i).getEnable()){
					// Every enabled entry is written to the same key, so the last enabled one
					// wins. If none is enabled, the key keeps its old value.
					SharedPreferences.Editor sharedPreferencesEditor = this.sharedPreferences.edit();
					sharedPreferencesEditor.putString(this.key, preferenceListTextObjectList.get(i).getValue());
					sharedPreferencesEditor.apply();
					sharedPreferencesEditor.commit();
				}
			}
			
        	// Closes after saving; the list is rebuilt from the preferences each time the dialog
        	// is constructed.
        	this.dismiss();
        }
        
        //przycisk koniec
        if (v == findViewById(R.id.settings_list_b2)){
	        // The second button discards the selection without saving.
	        this.dismiss();
        }
    }
}
