package com.zalridor.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Specification of a QA Diagnostic Item.
 * 
 * Java class for QADiagnostic complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="QAD">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="QAM" type="QAM"/>
 *         &lt;element name="MH" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SS" type="{http://www.w3.org/2001/XMLSchema}byte" minOccurs="0"/>
 *         &lt;element name="SD" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="QAD" type="QAD" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="MP" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="LI" type="QALI" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QAD", propOrder = { "qaMessage", "multiHomed",
		"suppressionState", "subDiagnostics", "qaDiagnosticList",
		"messageParameters", "locationInformation" })
public class QADiagnostic implements Serializable {

	private static final long serialVersionUID = 1L;

	// With FIELD access JAXB reads and writes these fields directly and bypasses the setters.
	// propOrder names the fields, not the XML names, so renaming a field means changing propOrder
	// too.
	@XmlElement(name = "QAM", required = true)
	protected QAMessage qaMessage;
	// Primitives cannot be null, so an absent MH, SS or SD element leaves false, 0 and false.
	@XmlElement(name = "MH")
	protected boolean multiHomed;
	// Bound to xs:byte, so values range from -128 to 127.
	@XmlElement(name = "SS")
	protected byte suppressionState;
	// QADiagnosticsItem reads the nested QAD list only when this flag is true. Children present
	// while the flag is false are ignored there.
	@XmlElement(name = "SD")
	protected boolean subDiagnostics;
	// Nested diagnostics of the same type, so the tree may be of any depth.
	@XmlElement(name = "QAD")
	protected List<QADiagnostic> qaDiagnosticList;
	// Parameters in order, which are used to fill the placeholders of the message text.
	@XmlElement(name = "MP")
	protected List<String> messageParameters;
	@XmlElement(name = "LI")
	protected QADiagnosticLocation locationInformation;

	/**
	 * Gets the value of the qaMessage property.This property contains a
	 * reference to an object of type {@link QAMessage}.
	 * 
	 * @return
	 */
	public QAMessage getQaMessage() {
		return qaMessage;
	}

	/**
	 * Sets the value of the qaMessage property.
	 * 
	 * @param qaMessage
	 */
	public void setQaMessage(QAMessage qaMessage) {
		this.qaMessage = qaMessage;
	}

	/**
	 * Gets the value of the multiHomed property.
	 * 
	 * @return
	 */
	public boolean isMultiHomed() {
		return multiHomed;
	}

	/**
	 * Sets the value of the multiHomed property.
	 * 
	 * @param value
	 */
	public void setMultiHomed(boolean value) {
		this.multiHomed = value;
	}

	/**
	 * Gets the value of the suppressionState property.
	 * 
	 * @return
	 */
	public byte getSuppressionState() {
		return suppressionState;
	}

	/**
	 * Sets the value of the suppressionState property.
	 * 
	 * @param value
	 */
	public void setSuppressionState(byte value) {
		this.suppressionState = value;
	}

	/**
	 * Gets the value of the subDiagnostics property.
	 * 
	 * @return
	 */
	public boolean isSubDiagnostics() {
		return subDiagnostics;
	}

	/**
	 * Sets the value of the subDiagnostics property.
	 * 
	 * @param value
	 */
	public void setSubDiagnostics(boolean value) {
		this.subDiagnostics = value;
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
	 * Objects of the following type(s) are allowed in the list {@link QADiagnostic}
	 * 
	 * @return
	 */
	public List<QADiagnostic> getQaDiagnosticList() {
		// Created on first call and kept, so this never returns null.
		if (qaDiagnosticList == null)
			qaDiagnosticList = new ArrayList<QADiagnostic>();
		return this.qaDiagnosticList;
	}

	/**
	 * Gets the value of the messageParameters property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the messageParameters property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMessageParameters().add(newitem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * @return
	 */
	public List<String> getMessageParameters() {
		if (messageParameters == null)
			messageParameters = new ArrayList<String>();
		return this.messageParameters;
	}

	/**
	 * Gets the value of the locationInformation property.This property contains a
	 * reference to an object of type {@link QADiagnosticLocation}.
	 * 
	 * @return
	 */
	public QADiagnosticLocation getLocationInformation() {
		return locationInformation;
	}

	/**
	 * Sets the value of the locationInformation property.
	 * 
	 * @param value
	 */
	public void setLocationInformation(QADiagnosticLocation value) {
		this.locationInformation = value;
	}

}
