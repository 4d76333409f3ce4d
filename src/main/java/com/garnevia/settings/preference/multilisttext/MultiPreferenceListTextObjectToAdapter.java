package com.garnevia.settings.preference.multilisttext;

/**
 * One row of the dialog's list: what the row shows, the value it stands for, and whether it is
 * checked.
 */
public class MultiPreferenceListTextObjectToAdapter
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
