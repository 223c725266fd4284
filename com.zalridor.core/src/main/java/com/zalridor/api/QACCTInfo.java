/*
 * JAXB-bound description of a compiler configuration; with field access and no fields it maps to
 * the XML type QACCTInfo with no content.
 */
package com.zalridor.api;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Description of a compiler configuration (CCT).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QACCTInfo")
public class QACCTInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
