package com.zalridor.api;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a source file by its included paths, defines and source language.
 * 
 * 
 * <p>
 * Java class for QAFile complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="QAFile">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IP" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DEF" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SL" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "includedPaths", "defines", "sourceLanguage" })
@XmlRootElement(name = "QAF")
public class QAFile implements Serializable {

	// The root element is QAF. The XML names IP, DEF and SL come from @XmlElement, not from the
	// field names.
	private static final long serialVersionUID = 1L;

	// All three are required in the schema but start null, and nothing in this class fills them.
	// Each holds a single string, not a list.
	@XmlElement(name = "IP", required = true)
	protected String includedPaths;
	@XmlElement(name = "DEF", required = true)
	protected String defines;
	@XmlElement(name = "SL", required = true)
	protected String sourceLanguage;

	/**
	 * Gets the value of the includedPaths property.
	 * 
	 * @return
	 */
	public String getIncludedPaths() {
		return includedPaths;
	}

	/**
	 * Sets the value of the includedPaths property.
	 * 
	 * @param value
	 */
	public void setIncludedPaths(String value) {
		this.includedPaths = value;
	}

	/**
	 * Gets the value of the defines property.
	 * 
	 * @return
	 */
	public String getDefines() {
		return defines;
	}

	/**
	 * Sets the value of the defines property.
	 * 
	 * @param value
	 */
	public void setDefines(String value) {
		this.defines = value;
	}

	/**
	 * Gets the value of the sourceLanguage property.
	 * 
	 * @return
	 */
	public String getSourceLanguage() {
		return sourceLanguage;
	}

	/**
	 * Sets the value of the sourceLanguage property.
	 * 
	 * @param value
	 */
	public void setSourceLanguage(String value) {
		this.sourceLanguage = value;
	}

}
