package com.zalridor.core.messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Keys of the plug-in's texts in messages.properties, and their lookup.
 */
public final class MessageKeys {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.zalridor.core.messages.messages");

	public static final String ERROR_MESSAGE_RULE_MAP = "error.messageRuleMap";
	public static final String ERROR_RULE_GROUP = "error.ruleGroup";
	public static final String SHELL_TITLE_FORMAT = "shell.titleFormat";
	public static final String QA_FRAMEWORK = "qa.framework";
	public static final String CANCELLING_MESSAGE = "progress.cancelling";
	public static final String SELECT_FILE = "browse.selectFile";
	public static final String UPDATE_DIAGNOSTICS_TASK = "progress.updateDiagnostics";

	private MessageKeys() {
	}

	/**
	 * @return the text of the key, or the key between exclamation marks when there is none
	 */
	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
