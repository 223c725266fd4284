package com.zalridor.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Definition of a rule.
 * 
 * Java class for QARule complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="QARule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="groupName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="HFL" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="text" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="uniqueRuleId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="childRulesList" type="QARule" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="categoryList" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="mappedMessageList" type="QAM" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QARule", propOrder = { "groupName", "helpFileLocation", "id",
		"text", "active", "uniqueRuleId", "childRulesList", "categoryList",
		"mappedMessageList" })
public class QARule implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields without an XML name take the field name as element name (groupName, id, text, active,
	// uniqueRuleId and the three lists). Renaming one changes the XML and must be mirrored in
	// propOrder.
	@XmlElement(required = true)
	protected String groupName;
	// This is the only element here with a short XML name, HFL.
	@XmlElement(name = "HFL", required = true)
	protected String helpFileLocation;
	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected String text;
	// Primitive, so an absent active element reads as false.
	protected boolean active;
	@XmlElement(required = true)
	protected String uniqueRuleId;
	// Rules of the same type nest, so rules form a tree of any depth.
	protected List<QARule> childRulesList;
	protected List<String> categoryList;
	// Entries use the QAM type, the same one QAMessage binds.
	protected List<QAMessage> mappedMessageList;

	/**
	 * Gets the value of the groupName property.
	 * 
	 * @return
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Sets the value of the groupName property.
	 * 
	 * @param value
	 */
	public void setGroupName(String value) {
		this.groupName = value;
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
	 * Gets the value of the id property.
	 * 
	 * @return
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the text property.
	 * 
	 * @return
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the value of the text property.
	 * 
	 * @param value
	 */
	public void setText(String value) {
		this.text = value;
	}

	/**
	 * Gets the value of the active property.
	 * 
	 * @return
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Sets the value of the active property.
	 * 
	 * @param value
	 */
	public void setActive(boolean value) {
		this.active = value;
	}

	/**
	 * Gets the value of the uniqueRuleId property.
	 * 
	 * @return
	 */
	public String getUniqueRuleId() {
		return uniqueRuleId;
	}

	/**
	 * Sets the value of the uniqueRuleId property.
	 * 
	 * @param value
	 */
	public void setUniqueRuleId(String value) {
		this.uniqueRuleId = value;
	}

	/**
	 * Gets the value of the childRulesList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the childRulesList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getChildRules().add(newitem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link QARule }
	 * 
	 * 
	 * 
	 */
	public List<QARule> getChildRules() {
		// The getter names differ from the field names. JAXB uses the fields, so these getters
		// serve only Java callers, and they never return null.
		if (childRulesList == null)
			childRulesList = new ArrayList<QARule>();
		return this.childRulesList;
	}

	/**
	 * Gets the value of the categoryList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the categoryList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCategories().add(newitem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getCategories() {
		if (categoryList == null)
			categoryList = new ArrayList<String>();
		return this.categoryList;
	}

	/**
	 * Gets the value of the mappedMessageList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the mappedMessageList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMappedMessages().add(newitem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link QAMessage }
	 * 
	 * 
	 */
	public List<QAMessage> getMappedMessages() {
		if (mappedMessageList == null)
			mappedMessageList = new ArrayList<QAMessage>();
		return this.mappedMessageList;
	}

}
