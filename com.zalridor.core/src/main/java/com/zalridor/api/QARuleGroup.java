package com.zalridor.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for QARuleGroup complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="QARuleGroup">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ruleList" type="QARule" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QARuleGroup", propOrder = { "name", "ruleList"})
public class QARuleGroup implements Serializable {
   private static final long serialVersionUID = 1L;

   // Required in the schema, but null until set or unmarshalled.
   @XmlElement(required = true)
   protected String name;

   // Without @XmlElement, each rule is written as a ruleList element named after the field.
   protected List<QARule> ruleList;

   /**
    * Gets the value of the name property.
   *
    *
    * @return
    */
   public String getName() {
      return name;
   }

   /**
    * Sets the value of the name property.
    *
    * @param value
    */
   public void setName(String value) {
      this.name = value;
   }

   /**
    * Gets the value of the ruleList property.
   *
    * <p>
    * This accessor method returns a reference to the live list, not a
    * snapshot. Therefore any modification you make to the returned list will
    * be present inside the JAXB object. This is why there is not a
    * <CODE>set</CODE> method for the ruleList property.
   *
    * Objects of the following type(s) are allowed in the list
    * {@link QARule }
   *
   */
   public List<QARule> getRuleList() {
      // Created on first call and kept, so the getter never returns null and added rules are
      // marshalled.
      if (ruleList == null) {
         ruleList = new ArrayList<QARule>();
      }
      return this.ruleList;
   }

}
