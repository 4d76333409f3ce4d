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
	
	/** The connectivity check's first ping; a run may point it at another address. */
	public static String PING_FIRST="/system/bin/ping -c 1 8.8.8.8";
	
	/** The connectivity check's second ping, used only when the first fails. */
	public static String PING_SECOND="/system/bin/ping -c 1 8.8.4.4";
	
}
