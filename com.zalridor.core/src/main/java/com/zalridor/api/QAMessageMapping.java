package com.zalridor.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This type associates QA messages with QA rules.
 * 
 * 
 * <p>
 * Java class for QAMessageMapping complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="QAMessageMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="UMID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="uniqueRuleIDList" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QAMessageMapping", propOrder = { "uniqueMessageID",
		"uniqueRuleIDList" })
public class QAMessageMapping implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlElement(name = "UMID", required = true)
	protected String uniqueMessageID;
	// Without @XmlElement, the element name is the field name uniqueRuleIDList. The getter's
	// different casing has no effect under FIELD access. Renaming the field changes the XML and
	// must be mirrored in propOrder.
	protected List<String> uniqueRuleIDList;

	/**
	 * Gets the value of the uniqueMessageID property.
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
	 * Gets the value of the uniqueRuleIDList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the uniqueRuleIDList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUniqueRuleIdList().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getUniqueRuleIdList() {
		// Created on first call and kept, so this never returns null.
		if (uniqueRuleIDList == null) {
			uniqueRuleIDList = new ArrayList<String>();
		}
		return this.uniqueRuleIDList;
	}

}
