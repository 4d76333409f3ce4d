package com.garnevia.app;

/**
 * The Class LWPData.
 */
public class LWPData
{
	/** The Constant DATA_BACKGROUND. */
	public static String DATA_BACKGROUND="settings_background";
	
	/** The Constant DATA_BACKGROUND_SCROLL. */
	public static String DATA_BACKGROUND_SCROLL="settings_background_scrolling";
	
	/** The Constant DATA_BACKGROUND_COLOR. */
	public static String DATA_BACKGROUND_COLOR="settings_background_coloring";
	
	/** The Constant DATA_DOUBLE_TAP. */
	public static String DATA_DOUBLE_TAP="double_tap";
	
	/** The Constant DATA_SMOKE_ENABLE. */
	public static String DATA_SMOKE_ENABLE="settings_smoke";
	
	/** The Constant DATA_SMOKE_QUANTITY. */
	public static String DATA_SMOKE_QUANTITY="settings_smoke_quantity";
	
	/** The Constant DATA_RAIN_ENABLE. */
	public static String DATA_RAIN_ENABLE="settings_rain";
	
	/** The Constant DATA_RAIN_QUANTITY. */
	public static String DATA_RAIN_QUANTITY="settings_rain_quantity";
	
	/** The Constant DATA_DROPS_ENABLE. */
	public static String DATA_DROPS_ENABLE="settings_drops_config_enable";
	
	/** The Constant DATA_DROPS_QUANTITY. */
	public static String DATA_DROPS_QUANTITY="settings_drops_config_quantity";
	
	/** The Constant DATA_DROPS_SIZE. */
	public static String DATA_DROPS_SIZE="settings_drops_config_size";
	
	/** The Constant DATA_DROPS_SPEED. */
	public static String DATA_DROPS_SPEED="settings_drops_config_speed";
	
	/** The Constant DATA_SNOWFALL_ENABLE. */
	public static String DATA_SNOWFALL_ENABLE="settings_snowfall";
	
	/** The Constant DATA_SNOWFALL_QUANTITY. */
	public static String DATA_SNOWFALL_QUANTITY="settings_snowfall_quantity";
	
	/** The Constant DATA_SNOWFLAKE2D_ENABLE. */
	public static String DATA_SNOWFLAKE2D_ENABLE="settings_snowflake2d";
	
	/** The Constant DATA_SNOWFLAKE2D_QUANTITY. */
	public static String DATA_SNOWFLAKE2D_QUANTITY="settings_snowflake2d_config_quantity";
	
	/** The Constant DATA_SNOWFLAKE2D_SIZE. */
	public static String DATA_SNOWFLAKE2D_SIZE="settings_snowflake2d_config_size";
	
	/** The Constant DATA_SNOWFLAKE2D_SPEED. */
	public static String DATA_SNOWFLAKE2D_SPEED="settings_snowflake2d_config_speed";
	
	/** The Constant DATA_SNOWFLAKE2D_COLORS. */
	public static String DATA_SNOWFLAKE2D_COLORS="settings_snowflake2d_config_colors";
	
	/** The Constant DATA_SNOWFLAKE3D_ENABLE. */
	public static String DATA_SNOWFLAKE3D_ENABLE="settings_snowflake3d";
	
	/** The Constant DATA_SNOWFLAKE3D_QUANTITY. */
	public static String DATA_SNOWFLAKE3D_QUANTITY="settings_snowflake3d_config_quantity";
	
	/** The Constant DATA_SNOWFLAKE3D_SIZE. */
	public static String DATA_SNOWFLAKE3D_SIZE="settings_snowflake3d_config_size";
	
	/** The Constant DATA_SNOWFLAKE3D_SPEED. */
	public static String DATA_SNOWFLAKE3D_SPEED="settings_snowflake3d_config_speed";
	
	/** The Constant DATA_SNOWFLAKE3D_COLORS. */
	public static String DATA_SNOWFLAKE3D_COLORS="settings_snowflake3d_config_colors";
	
	/** The Constant DATA_ONTOUCH_SPARKS_ENABLE. */
	public static String DATA_ONTOUCH_SPARKS_ENABLE="settings_onTouch_sparks";
	
	/** The Constant DATA_ONTOUCH_SPARKS_QUANTITY. */
	public static String DATA_ONTOUCH_SPARKS_QUANTITY="settings_onTouch_sparks_config_quantity";
	
	/** The Constant DATA_ONTOUCH_SPARKS_SIZE. */
	public static String DATA_ONTOUCH_SPARKS_SIZE="settings_onTouch_sparks_config_size";
	
	/** The Constant DATA_ONTOUCH_SPARKS_SPEED. */
	public static String DATA_ONTOUCH_SPARKS_SPEED="settings_onTouch_sparks_config_speed";
	
	/** The Constant DATA_ONTOUCH_SPARKS_COLORS. */
	public static String DATA_ONTOUCH_SPARKS_COLORS="settings_onTouch_sparks_config_colors";
	
	/** The Constant DATA_LIGHTS_ENABLE. */
	public static String DATA_LIGHTS_ENABLE="settings_lights";
	
	/** The Constant DATA_LIGHTS_QUANTITY. */
	public static String DATA_LIGHTS_QUANTITY="settings_lights_config_quantity";
	
	/** The Constant DATA_LIGHTS_SIZE. */
	public static String DATA_LIGHTS_SIZE="settings_lights_config_size";
	
	/** The Constant DATA_LIGHTS_SPEED. */
	public static String DATA_LIGHTS_SPEED="settings_lights_config_speed";
	
	/** The Constant DATA_LIGHTS_COLORS. */
	public static String DATA_LIGHTS_COLORS="settings_lights_config_colors";
	
	/** The Constant DATA_SPARKS_ENABLE. */
	public static String DATA_SPARKS_ENABLE="settings_sparks_config_enable";
	
	/** The Constant DATA_SPARKS_QUANTITY. */
	public static String DATA_SPARKS_QUANTITY="settings_sparks_config_quantity";
	
	/** The Constant DATA_SPARKS_SIZE. */
	public static String DATA_SPARKS_SIZE="settings_sparks_config_size";
	
	/** The Constant DATA_SPARKS_SPEED. */
	public static String DATA_SPARKS_SPEED="settings_sparks_config_speed";
	
	/** The Constant DATA_SPARKS_COLORS. */
	public static String DATA_SPARKS_COLORS="settings_sparks_config_colors";
	
}
