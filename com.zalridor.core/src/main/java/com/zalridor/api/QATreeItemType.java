package com.zalridor.api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         <p/>
 *         Java class for QATreeItemType.
 *         <p/>
 *         The following schema fragment specifies the expected content contained within this class.
 *         <p/>
 * 
 *         <pre>
 * &lt;simpleType name="QATreeItemType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="0"/&gt;
 *     &lt;enumeration value="1"/&gt;
 *     &lt;enumeration value="2"/&gt;
 *     &lt;enumeration value="3"/&gt;
 *     &lt;enumeration value="4"/&gt;
 *     &lt;enumeration value="5"/&gt;
 *     &lt;enumeration value="6"/&gt;
 *     &lt;enumeration value="7"/&gt;
 *     &lt;enumeration value="8"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "QATreeItemType")
@XmlEnum
public enum QATreeItemType {

	/**
	 * Each constant is read and written as its digit string, not its name. Constants can be
	 * reordered or renamed without changing the XML as long as each keeps its digit string.
	 */
	@XmlEnumValue("0")
	FOLDER("0"), @XmlEnumValue("1")
	FILE("1"), @XmlEnumValue("2")
	FILEUPTODATE("2"), @XmlEnumValue("3")
	FILEOUTOFDATE("3"), @XmlEnumValue("4")
	MESSAGE("4"), @XmlEnumValue("5")
	INFORMATION("5"), @XmlEnumValue("6")
	WARNING("6"), @XmlEnumValue("7")
	ERROR("7"), @XmlEnumValue("8")
	USERMESSAGE("8");
	private final String value;

	QATreeItemType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * This is a linear lookup on the XML string. Unknown input throws IllegalArgumentException
	 * carrying that input, and null input falls through and throws the same way.
	 */
	public static QATreeItemType fromValue(String v) {
		for (QATreeItemType c : QATreeItemType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
