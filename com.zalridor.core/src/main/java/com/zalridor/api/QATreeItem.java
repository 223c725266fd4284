package com.zalridor.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *         <p/>
 *         Java class for SI complex type.
 *         <p/>
 *         The following schema fragment specifies the expected content
 *         contained within this class.
 *         <p/>
 *         <pre>
 * &lt;complexType name="SI"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Ty" type="{}QATreeItemType"/&gt;
 *         &lt;element name="N" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="D" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="To" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="A" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="SI" type="{}SI" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="DIAG" type="{}QADiagnosticsItem" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SI", propOrder = { "type", "name", "data", "total", "active",
		"subTree", "diagnosticsList" })
public class QATreeItem implements Serializable {
	// A fixed serialVersionUID keeps the serialized form tied to this value instead of to a
	// computed id that changes when members change.
	private static final long serialVersionUID = 1L;
	
	// Field access maps these fields to the short element names Ty, N, D, To, A, SI and DIAG.
	// Their XML order comes from propOrder, so a renamed field must also be renamed there.
	@XmlElement(name = "Ty", required = true)
	protected QATreeItemType type;
	@XmlElement(name = "N", required = true)
	protected String name;
	@XmlElement(name = "D", required = true)
	protected String data;
	// To and A may be absent from the XML. As primitive ints they then stay 0, so a 0 cannot be
	// told apart from a missing element.
	@XmlElement(name = "To")
	protected int total;
	@XmlElement(name = "A")
	protected int active;
	// Nested SI elements build the recursive subtree. The field stays null until a child is read
	// or getSubTree is called.
	@XmlElement(name = "SI")
	protected List<QATreeItem> subTree;
	@XmlElement(name = "DIAG")
	protected List<QADiagnosticsItem> diagnosticsList;

	/**
	 * Gets the value of the type property.
	 *
	 * @return possible object is
	 *         {@link QATreeItemType }
	 */
	public QATreeItemType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link QATreeItemType }
	 */
	public void setType(QATreeItemType value) {
		this.type = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the data property.
	 *
	 * @return possible object is
	 *         {@link String }
	 */
	public String getData() {
		return data;
	}

	/**
	 * Sets the value of the data property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 */
	public void setData(String value) {
		this.data = value;
	}

	/**
	 * Gets the value of the total property.
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * Sets the value of the total property.
	 */
	public void setTotal(int value) {
		this.total = value;
	}

	/**
	 * Gets the value of the active property.
	 */
	public int getActive() {
		return active;
	}

	/**
	 * Sets the value of the active property.
	 */
	public void setActive(int value) {
		this.active = value;
	}

	/**
	 * Gets the value of the subTree property.
	 *
	 * <p/>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the subTree property.
	 *
	 * <p/>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getSubTree().add(newItem);
	 * </pre>
	 *
	 *
	 * <p/>
	 * Objects of the following type(s) are allowed in the list
	 * {@link QATreeItem }
	 */
	public List<QATreeItem> getSubTree() {
		// The list is created on first access, so callers never receive null, even when the XML
		// had no SI children. The stored list itself is returned, so adding to it changes this
		// item.
		if (subTree == null) {
			subTree = new ArrayList<>();
		}
		return this.subTree;
	}

	/**
	 * Gets the value of the diagnosticsList property.
	 *
	 * <p/>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the diagnosticsList property.
	 *
	 * <p/>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getDiagnosticsList().add(newItem);
	 * </pre>
	 *
	 *
	 * <p/>
	 * Objects of the following type(s) are allowed in the list
	 * {@link QADiagnosticsItem }
	 */
	public List<QADiagnosticsItem> getDiagnosticsList() {
		// This uses the same lazy creation as getSubTree. Changes to the returned list go straight
		// into this item.
		if (diagnosticsList == null) {
			diagnosticsList = new ArrayList<QADiagnosticsItem>();
		}
		return this.diagnosticsList;
	}

}
