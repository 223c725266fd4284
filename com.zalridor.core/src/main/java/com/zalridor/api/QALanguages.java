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
 * A set of languages
 * 
 * <p>
 * Java class for QALanguages complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="QALanguages">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="L" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "languages" })
@XmlRootElement(name = "QAL")
public class QALanguages implements Serializable {

	private static final long serialVersionUID = 1L;

	// Each L element is read as an Integer, and xs:int bounds the values to the 32-bit int range.
	// Renaming the field requires the same change in propOrder.
	@XmlElement(name = "L", type = Integer.class)
	protected List<Integer> languages;

	/**
	 * Gets the value of the languages property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the languages property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLanguages().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Integer}
	 * 
	 * 
	 */
	public List<Integer> getLanguages() {
		// Created lazily and kept, so the getter never returns null and additions are marshalled.
		if (languages == null) {
			languages = new ArrayList<Integer>();
		}
		return this.languages;
	}

}
