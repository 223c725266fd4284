package com.zalridor.preferences.constants;

/**
 * Paths used by the preference pages.
 */
public final class PathConstants {

	/** Where file and directory choosers start when their field is empty. */
	public static final String DEFAULT_FILTER_PATH = System.getProperty("user.home");

	private PathConstants() {
	}
}
