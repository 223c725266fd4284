/*
 * JAXB-bound record of an installed component, read field by field from XML elements in the order
 * name, version, docPath.
 */
package com.zalridor.api;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An installed component of the native layer: its name, version and documentation path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QAComponent", propOrder = { "name", "version", "docPath" })
public class QAComponent implements Serializable {

	private static final long serialVersionUID = 1L;

	// Name and Version are required elements, while DocPath is optional and is the only field with
	// a setter, so it can be changed after unmarshalling.
	@XmlElement(name = "Name", required = true)
	protected String name;
	@XmlElement(name = "Version", required = true)
	protected String version;
	@XmlElement(name = "DocPath")
	protected String docPath;

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getDocPath() {
		return docPath;
	}

	public void setDocPath(String docPath) {
		this.docPath = docPath;
	}
}
