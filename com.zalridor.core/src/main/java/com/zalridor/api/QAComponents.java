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
 * List of QAComponent.
 * 
 * <p>
 * Java class for QAComponents complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="QAComponents">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="QAComponent" type="QAComponent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "qaComponent" })
@XmlRootElement(name = "QAComponents")
public class QAComponents implements Serializable {

	// Java serialization compares this value with the reading class, so changing it makes earlier
	// serialized instances unreadable.
	private static final long serialVersionUID = 1L;

	// Each QAComponent child element becomes one list entry. An empty list and a null field both
	// marshal to no children.
	@XmlElement(name = "QAComponent")
	protected List<QAComponent> qaComponent;

	/**
	 * Gets the value of the qaComponent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the qaComponent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getQaComponent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link QAComponent }
	 * 
	 * 
	 */
	public List<QAComponent> getQaComponent() {
		// The list is created lazily and kept, so the getter never returns null and items added to
		// the result are marshalled.
		if (qaComponent == null) {
			qaComponent = new ArrayList<QAComponent>();
		}
		return this.qaComponent;
	}

}
