package com.garnevia.app;

/**
 * The Class AppData.
 */
public class AppData
{
	/** The Constant SHARED_PREFERENCES_NAME. */
	public static String SHARED_PREFERENCES_NAME="sharedPreferences";
	
	/** The Constant BASIC_BACKGROUND. */
	public static String BASIC_BACKGROUND="backgrounds/1.jpg";
	
}
