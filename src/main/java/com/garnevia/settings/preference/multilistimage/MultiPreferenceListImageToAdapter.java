package com.garnevia.settings.preference.multilistimage;

/**
 * One row of the dialog's list: what the row shows, the value it stands for, and whether it is
 * checked.
 */
public class MultiPreferenceListImageToAdapter
{
	String image;
	String value;
	boolean enable;

	public String getImage()
	{
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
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
