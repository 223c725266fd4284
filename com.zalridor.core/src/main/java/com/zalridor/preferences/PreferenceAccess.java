package com.zalridor.preferences;

import com.zalridor.core.CorePlugin;
import com.zalridor.preferences.properties.QaLanguages;

/**
 * Reads and writes the plug-in's preferences.
 */
public final class PreferenceAccess {

	/** The language the user interface is shown in. */
	public static QaLanguages LANGUAGE = QaLanguages.DEFAULT;

	private PreferenceAccess() {
	}

	public static String getPreference(String key) {
		return CorePlugin.getDefault().getPreferenceStore().getString(key);
	}

	public static void setPreference(String key, String value) {
		CorePlugin.getDefault().getPreferenceStore().setValue(key, value);
	}
}
