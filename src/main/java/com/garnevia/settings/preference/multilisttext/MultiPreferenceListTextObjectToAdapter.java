package com.garnevia.settings.preference.multilisttext;

import com.garnevia.settings.preference.listtext.PreferenceListTextObjectToAdapter;

/**
 * One row of the dialog's list: its name, the value it stands for, and whether it is checked.
 */
public class MultiPreferenceListTextObjectToAdapter extends PreferenceListTextObjectToAdapter
{
}
