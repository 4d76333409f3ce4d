package com.garnevia.settings.preference.listtext;

/**
 * One row of the dialog's list: what the row shows, the value it stands for, and whether it is
 * checked.
 */
public class PreferenceListTextObjectToAdapter
{
	String name;
	String value;
	boolean enable;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public boolean getEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}
}
