package com.zalridor.preferences.properties;

import java.util.Locale;

/**
 * The languages of the native layer, by its language id.
 */
public enum QaLanguages {
	ENGLISH(0, Locale.ENGLISH), GERMAN(1, Locale.GERMAN), JAPANESE(2, Locale.JAPANESE);

	public static final QaLanguages DEFAULT = ENGLISH;

	private final int id;
	private final Locale locale;

	QaLanguages(int id, Locale locale) {
		this.id = id;
		this.locale = locale;
	}

	public int getId() {
		return id;
	}

	public Locale getLocale() {
		return locale;
	}
}
