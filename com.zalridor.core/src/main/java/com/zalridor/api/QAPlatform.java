/*
 * Gives each platform constant the exact string used in XML, and fromValue turns such a string
 * back into its constant by scanning all constants in declaration order.
 */
package com.zalridor.api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Enum to handle the platform.
 */
@XmlType(name = "QAPlatform")
@XmlEnum
public enum QAPlatform {
	@XmlEnumValue("UNKNOWN,")
	UNKNOWN("UNKNOWN,"), WIN_64("WIN_64"), WIN_32("WIN_32"), LIN_64("LIN_64"), LIN_32("LIN_32"), SOL_64("SOL_64");

	private final String value;

	QAPlatform(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static QAPlatform fromValue(String v) {
		for (QAPlatform c : QAPlatform.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Matching is exact and case-sensitive, so "win_64" or a null argument reaches this throw.
		throw new IllegalArgumentException(v);
	}

}
