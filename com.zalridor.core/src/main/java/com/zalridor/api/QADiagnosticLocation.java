package com.zalridor.api;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Location information of a diagnostic (the LI element of a QAD).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QALI")
public class QADiagnosticLocation implements Serializable {

	private static final long serialVersionUID = 1L;
}
