package com.zalridor.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Message descriptions. Message descriptions for 'QAD' items and an optional set
 * of references.
 * 
 * <p>
 * Java class for QAM complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="QAM">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="UMID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="HFL" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ML" type="QAMessageLevel"/>
 *         &lt;element name="MN" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MT" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="P" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="R" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QAM", propOrder = { "uniqueMessageID", "helpFileLocation",
		"messageLevel", "messageNumber", "messageText", "producer",
		"references" })
public class QAMessage implements Serializable {

	// Every element except R is required in the schema, yet every field starts null until set or
	// unmarshalled.
	private static final long serialVersionUID = 1L;

	// QADiagnosticsItem uses this key to look up the rules mapped to this message.
	@XmlElement(name = "UMID", required = true)
	protected String uniqueMessageID;

	@XmlElement(name = "HFL", required = true)
	protected String helpFileLocation;

	// Stored in XML as "0" to "3" through QAMessageLevel; any other value does not map to a
	// constant.
	@XmlElement(name = "ML", required = true)
	protected QAMessageLevel messageLevel;

	@XmlElement(name = "MN", required = true)
	protected String messageNumber;

	// This is the template that QADiagnosticsItem fills with the diagnostic's parameters after
	// unescaping entities such as &amp;. It must not be null there.
	@XmlElement(name = "MT", required = true)
	protected String messageText;

	@XmlElement(name = "P", required = true)
	protected String producer;

	// This is the only optional element, and R entries keep document order.
	@XmlElement(name = "R")
	protected List<String> references;

	/**
	 * Gets the value of the uniqueMessageID property.
	 * 
	 * 
	 * @return
	 */
	public String getUniqueMessageID() {
		return uniqueMessageID;
	}

	/**
	 * Sets the value of the uniqueMessageID property.
	 * 
	 * @param value
	 */
	public void setUniqueMessageID(String value) {
		this.uniqueMessageID = value;
	}

	/**
	 * Gets the value of the helpFileLocation property.
	 * 
	 * @return
	 */
	public String getHelpFileLocation() {
		return helpFileLocation;
	}

	/**
	 * Sets the value of the helpFileLocation property.
	 * 
	 * @param value
	 */
	public void setHelpFileLocation(String value) {
		this.helpFileLocation = value;
	}

	/**
	 * Gets the value of the messageLevel property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link QAMessageLevel }
	 */
	public QAMessageLevel getMessageLevel() {
		return messageLevel;
	}

	/**
	 * Sets the value of the messageLevel property.
	 * 
	 * @param value
	 */
	public void setMessageLevel(QAMessageLevel value) {
		this.messageLevel = value;
	}

	/**
	 * Gets the value of the messageNumber property.
	 * 
	 * @return
	 */
	public String getMessageNumber() {
		return messageNumber;
	}

	/**
	 * Sets the value of the messageNumber property.
	 * 
	 * @param value
	 */
	public void setMessageNumber(String value) {
		this.messageNumber = value;
	}

	/**
	 * Gets the value of the messageText property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 */
	public String getMessageText() {
		return messageText;
	}

	/**
	 * Sets the value of the messageText property.
	 * 
	 * @param value
	 */
	public void setMessageText(String value) {
		this.messageText = value;
	}

	/**
	 * Gets the value of the producer property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 */
	public String getProducer() {
		return producer;
	}

	/**
	 * Sets the value of the producer property.
	 * 
	 * @param value
	 */
	public void setProducer(String value) {
		this.producer = value;
	}

	/**
	 * Gets the value of the references property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the references property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getReferences().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getReferences() {
		// Created lazily and kept, so this never returns null.
		if (references == null) {
			references = new ArrayList<String>();
		}
		return this.references;
	}

}
