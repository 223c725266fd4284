package com.zalridor.api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Message level classification which indicates the severity of the QA message.
 */
@XmlType(name = "QAMessageLevel")
@XmlEnum
public enum QAMessageLevel {
	
    /**
     * Information level message.
     */
    @XmlEnumValue("0")
    QA_INFORMATION("0"),
    
    /**
     * Warning level message.
     */
    @XmlEnumValue("1")
    QA_WARNING("1"),
    
    /**
     * Error level message.
     */
    @XmlEnumValue("2")
    QA_ERROR("2"),
    
    /**
     * User message.
     */
    @XmlEnumValue("3")
    QA_USERMESSAGE("3");
    
    private final String value;

    QAMessageLevel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Maps the internal enumerator value to a QAMessageLevel enumerator.
     * @param v The internal enumerator value.
     * @return QAMessageLevel
     */
    public static QAMessageLevel fromValue(String v) {
        // Exact match on "0" to "3"; any other string, including null, throws
        // IllegalArgumentException.
        for (QAMessageLevel c: QAMessageLevel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
