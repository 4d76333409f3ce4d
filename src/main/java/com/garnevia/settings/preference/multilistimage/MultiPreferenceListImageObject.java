/*
 * Holds the settings a MultiPreferenceListImageDialog needs: the preference key, plus resource ids
 * for the title, a string array of default values, a string array of asset image paths and a
 * string array of values. The dialog resolves each id in its constructor, so all of them must be
 * set before the dialog is built.
 */
package com.garnevia.settings.preference.multilistimage;

public class MultiPreferenceListImageObject {

    int title;    //your title - strings.xml
    String preferenceKey; //preference key
    /**
     * The dialog reads this with getStringArray, so the id names an array of default values, not a
     * single string.
     */
    int preferenceBasic; //preference value basic
    int preferenceImages; //preference images - strings.xml
    int preferenceValues;;  //preference values - strings.xml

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
