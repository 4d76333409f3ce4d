package com.garnevia.settings.preference.enable;

import com.garnevia.settings.preference.listtext.PreferenceListTextObjectToAdapter;

/**
 * One row of the enable dialog: the effect's name, its preference key as the value, and whether
 * it is on.
 */
public class SettingsEnableObject extends PreferenceListTextObjectToAdapter
{
}
