package com.zalridor.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies QAD diagnostic messages, QA message rule maps and QA messages.
 * 
 * 
 * <p>
 * Java class for QAEntities complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="QAEntities">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="offset" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="limit" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="QAD" type="QAD" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="QAMessageRuleMap" type="QAMessageRuleMap" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="QAM" type="QAM" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "offset", "limit", "qaDiagnosticList",
		"qaMessageRuleMapList", "qaMessageList" })
@XmlRootElement(name = "QAE")
public class QAEntities implements Serializable {

	// The root element is QAE and its type is anonymous. The child order is fixed by propOrder:
	// offset, limit, then all QAD, QAMessageRuleMap and QAM elements.
	private static final long serialVersionUID = 1L;

	// Nothing in this class assigns these defaults. The fields are null until set or unmarshalled,
	// so callers of the getters must handle null.
	@XmlElement(defaultValue = "0")
	protected Integer offset;
	@XmlElement(defaultValue = "-1")
	protected Integer limit;

	// With FIELD access the XML names QAD and QAM come from these annotations, while propOrder
	// uses the field names.
	@XmlElement(name = "QAD")
	protected List<QADiagnostic> qaDiagnosticList;
	@XmlElement(name = "QAMessageRuleMap")
	protected List<QAMessageRuleMap> qaMessageRuleMapList;
	@XmlElement(name = "QAM")
	protected List<QAMessage> qaMessageList;

	/**
	 * Gets the value of the offset property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 */
	public Integer getOffset() {
		return offset;
	}

	/**
	 * Sets the value of the offset property.
	 * 
	 * @param value
	 */
	public void setOffset(Integer value) {
		this.offset = value;
	}

	/**
	 * Gets the value of the limit property.
	 * 
	 * @return
	 */
	public Integer getLimit() {
		return limit;
	}

	/**
	 * Sets the value of the limit property.
	 * 
	 * @param value
	 */
	public void setLimit(Integer value) {
		this.limit = value;
	}

	/**
	 * Gets the value of the qaDiagnosticList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the qaDiagnosticList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getQaDiagnosticList().add(newitem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link QADiagnostic }
	 * 
	 * 
	 */
	public List<QADiagnostic> getQaDiagnosticList() {
		// Created on first call and kept, so this never returns null and additions are marshalled.
		if (qaDiagnosticList == null)
			qaDiagnosticList = new ArrayList<QADiagnostic>();
		return this.qaDiagnosticList;
	}

	/**
	 * Gets the value of the qaMessageRuleMapList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the qaMessageRuleMapList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getQaMessageRuleMapList().add(newitem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link QAMessageRuleMap }
	 * 
	 * 
	 */
	public List<QAMessageRuleMap> getQaMessageRuleMapList() {
		if (qaMessageRuleMapList == null)
			qaMessageRuleMapList = new ArrayList<QAMessageRuleMap>();
		return this.qaMessageRuleMapList;
	}

	/**
	 * Gets the value of the qaMessageList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the qaMessageList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getQaMessageList().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link QAMessage }
	 * 
	 * 
	 */
	public List<QAMessage> getQaMessageList() {
		if (qaMessageList == null)
			qaMessageList = new ArrayList<QAMessage>();
		return this.qaMessageList;
	}

}
