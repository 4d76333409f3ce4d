package com.garnevia.settings.preference.multilistimage;

import com.garnevia.settings.preference.listimage.PreferenceListImageToAdapter;

/**
 * One row of the dialog's list: its image, the value it stands for, and whether it is checked.
 */
public class MultiPreferenceListImageToAdapter extends PreferenceListImageToAdapter
{
}
