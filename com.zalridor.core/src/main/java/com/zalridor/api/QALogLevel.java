package com.zalridor.api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * This enumeration describes the different logging levels possible.
 */
@XmlType(name = "QALogLevel")
@XmlEnum
public enum QALogLevel {
	NONE, ERROR, INFO, DEBUG;

	public String value() {
		return name();
	}

	/**
	 * Exact, case-sensitive name match. An unknown name throws IllegalArgumentException, and null
	 * throws NullPointerException.
	 */
	public static QALogLevel fromName(String v) {
		return valueOf(v);
	}
}
