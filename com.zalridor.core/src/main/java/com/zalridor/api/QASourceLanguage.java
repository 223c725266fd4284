package com.zalridor.api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Enum to handle the various types of languages.
 */
@XmlType(name = "QASourceLanguage")
@XmlEnum
public enum QASourceLanguage {
	C, CPP, CS, JAVA, UNKNOWN;

	public String value() {
		return name();
	}

	/**
	 * Exact, case-sensitive match: "cpp" throws IllegalArgumentException, and null throws
	 * NullPointerException.
	 */
	public static QASourceLanguage fromName(String v) {
		return valueOf(v);
	}

}
