package com.garnevia.settings.preference.seekbar;

/**
 * Resource ids for the row's title and the default value (an integer resource), the preference
 * key, the bar's range and whether the value is shown as a percentage.
 */
public class SeekBarObject
{
	int title;
	int value;
	String key;
	int minValue;
	int maxValue;
	boolean percents;

	public int getTitle()
	{
		return title;
	}

	public void setTitle(int title)
	{
		this.title = title;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public int getMinValue()
	{
		return minValue;
	}

	public void setMinValue(int minValue)
	{
		this.minValue = minValue;
	}

	public int getMaxValue()
	{
		return maxValue;
	}

	public void setMaxValue(int maxValue)
	{
		this.maxValue = maxValue;
	}

	public boolean getPercents()
	{
		return percents;
	}

	public void setPercents(boolean percents)
	{
		this.percents = percents;
	}
}
