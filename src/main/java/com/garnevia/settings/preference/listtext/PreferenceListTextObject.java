/*
 * Holds the settings a PreferenceListTextDialog needs: resource ids for the title, default value,
 * names array and values array, plus the preference key itself. The dialog resolves every id
 * through Resources in its constructor, so all of them must be set before the dialog is built; an
 * unset id stays 0.
 */
package com.garnevia.settings.preference.listtext;

public class PreferenceListTextObject {

    int title;    //your title - strings.xml
    String preferenceKey; //preference key
    int preferenceBasic; //preference value basic
    int preferenceNames; //preference title - strings.xml
    /**
     * Must name a string array whose items line up by index with the names array.
     */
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

    public int getPreferenceNames() {
        return preferenceNames;
    }

    public void setPreferenceNames(int preferenceNames) {
        this.preferenceNames = preferenceNames;
    }

    public int getPreferenceValues() {
        return preferenceValues;
    }

    public void setPreferenceValues(int preferenceValues) {
        this.preferenceValues = preferenceValues;
    }
}
