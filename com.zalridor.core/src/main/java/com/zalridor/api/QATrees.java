package com.zalridor.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class containing QA trees
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "qaFileTree", "qaMessageTree", "qaRuleTree" })
@XmlRootElement(name = "Tr")
public class QATrees {

    // The root element Tr requires exactly three trees, in the order FT, MT, RT. Each one is a
    // QATreeItem whose SI children nest further.
    @XmlElement(name = "FT", required = true)
    protected QATreeItem qaFileTree;
    @XmlElement(name = "MT", required = true)
    protected QATreeItem qaMessageTree;
    @XmlElement(name = "RT", required = true)
    protected QATreeItem qaRuleTree;

    /**
     * Gets the value of the qaFileTree property.
     * 
     * @return
     *         possible object is
     *         {@link QATreeItem }
     *         
     */
    public QATreeItem getQaFileTree() {
        return qaFileTree;
    }

    /**
     * Sets the value of the qaFileTree property.
     * 
     * @param value
     *            allowed object is
     *            {@link DiagnosticsTreeItem }
     *            
     */
    public void setQaFileTree(DiagnosticsTreeItem value) {
        // Only the DiagnosticsTreeItem subtype is accepted here. It is stored in the QATreeItem
        // field, and the getter hands it back typed as the base class.
        this.qaFileTree = value;
    }

    /**
     * Gets the value of the qaMessageTree property.
     * 
     * @return
     *         possible object is
     *         {@link QATreeItem }
     *         
     */
    public QATreeItem getQaMessageTree() {
        return qaMessageTree;
    }

    /**
     * Sets the value of the qaMessageTree property.
     * 
     * @param value
     *            allowed object is
     *            {@link QATreeItem }
     *            
     */
    public void setQaMessageTree(QATreeItem value) {
        this.qaMessageTree = value;
    }

    /**
     * Gets the value of the qaRuleTree property.
     * 
     * @return
     *         possible object is
     *         {@link QATreeItem }
     *         
     */
    public QATreeItem getQaRuleTree() {
        return qaRuleTree;
    }

    /**
     * Sets the value of the qaRuleTree property.
     * 
     * @param value
     *            allowed object is
     *            {@link QATreeItem }
     *            
     */
    public void setQaRuleTree(QATreeItem value) {
        this.qaRuleTree = value;
    }

}
