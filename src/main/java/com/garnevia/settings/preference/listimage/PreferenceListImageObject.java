/*
 * Describes one image-choice preference: the title, default value, image array and value array are
 * resource ids that the dialog resolves, and preferenceKey is the SharedPreferences key that
 * receives the chosen value.
 */
package com.garnevia.settings.preference.listimage;

public class PreferenceListImageObject {

	//tytul
	int title;
	//nazwa klucza preferences
	String preferenceKey;
	//preference defValue - wartosc defaultowa sharedPreference
	int preferenceBasic;
	//wartosci do listy
	int preferenceImages;
	/**
	 * The dialog reads this array at each index of the image array, so it needs at least as many
	 * entries as the images.
	 */
	int preferenceValues;
	
	public int getTitle() {
		return title;
	}
	public void setTitle(int title) {
		this.title = title;
	}
	public String getPreferenceKey() {
		return preferenceKey;
	}
	public void setPreferenceKey(String preferenceKey) {
		this.preferenceKey = preferenceKey;
	}
	public int getPreferenceBasic() {
		return preferenceBasic;
	}
	public void setPreferenceBasic(int preferenceBasic) {
		this.preferenceBasic = preferenceBasic;
	}
	public int getPreferenceImages() {
		return preferenceImages;
	}
	public void setPreferenceImages(int preferenceImages) {
		this.preferenceImages = preferenceImages;
	}
	public int getPreferenceValues() {
		return preferenceValues;
	}
	public void setPreferenceValues(int preferenceValues) {
		this.preferenceValues = preferenceValues;
	}
}
