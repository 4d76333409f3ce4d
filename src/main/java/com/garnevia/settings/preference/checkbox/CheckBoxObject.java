package com.garnevia.settings.preference.checkbox;

/**
 * Resource ids for the row's title and the default value (a bool resource), plus the preference
 * key the value is stored under.
 */
public class CheckBoxObject
{
	int title;
	int defValue;
	String key;

	public int getTitle()
	{
		return title;
	}

	public void setTitle(int title)
	{
		this.title = title;
	}

	public int getDefValue()
	{
		return defValue;
	}

	public void setDefValue(int defValue)
	{
		this.defValue = defValue;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}
}
