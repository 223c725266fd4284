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
 * Java class for QAMessageRuleMap complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="QAMessageRuleMap">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="UMID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="UniqueRuleIdList" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QAMessageRuleMap", propOrder = { "uniqueMessageID",
		"uniqueRuleIdList" })
public class QAMessageRuleMap implements Serializable {

	private static final long serialVersionUID = 1L;

	// Required in the schema, but null until set or unmarshalled.
	@XmlElement(name = "UMID", required = true)
	protected String uniqueMessageID;
	// Each rule id is its own UniqueRuleIdList element. Unlike in QAMessageMapping, the name is
	// set explicitly and starts with a capital letter.
	@XmlElement(name = "UniqueRuleIdList")
	protected List<String> uniqueRuleIdList;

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
	 * Gets the value of the uniqueRuleIdList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the uniqueRuleIdList property.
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
	 * 
	 */
	public List<String> getUniqueRuleIdList() {
		// Never returns null, because the list is created once and kept.
		if (uniqueRuleIdList == null) {
			uniqueRuleIdList = new ArrayList<String>();
		}
		return this.uniqueRuleIdList;
	}

}
