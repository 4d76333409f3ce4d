/*
 * Holds what a multi-choice preference dialog needs: the SharedPreferences key as a string, and,
 * as int resource ids, the title string and the string arrays of default values, display names and
 * stored values. The dialog resolves all of these through Resources.
 */
package com.garnevia.settings.preference.multilisttext;

public class MultiPreferenceListTextObject
{
	int title;
	String preferenceKey;
	int preferenceBasic;
	int preferenceNames;
	int preferenceValues;

	public int getTitle()
	{
		return title;
	}

	public void setTitle(int title)
	{
		this.title = title;
	}

	public String getPreferenceKey()
	{
		return preferenceKey;
	}

	public void setPreferenceKey(String preferenceKey)
	{
		this.preferenceKey = preferenceKey;
	}

	public int getPreferenceBasic()
	{
		return preferenceBasic;
	}

	public void setPreferenceBasic(int preferenceBasic)
	{
		this.preferenceBasic = preferenceBasic;
	}

	public int getPreferenceNames()
	{
		return preferenceNames;
	}

	public void setPreferenceNames(int preferenceNames)
	{
		this.preferenceNames = preferenceNames;
	}

	public int getPreferenceValues()
	{
		return preferenceValues;
	}

	public void setPreferenceValues(int preferenceValues)
	{
		this.preferenceValues = preferenceValues;
	}
}
