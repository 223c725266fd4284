package com.zalridor.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The mapping of QA messages to the ids of the rules they enforce, as the native layer gives it.
 */
@XmlRootElement(name = "MessageRuleMapping")
@XmlAccessorType(XmlAccessType.FIELD)
public class QAMessageRuleMapping {

	@XmlElement(name = "Entry")
	protected List<QAMessageRuleMapEntry> entries;

	public List<QAMessageRuleMapEntry> getEntries() {
		if (entries == null) {
			entries = new ArrayList<QAMessageRuleMapEntry>();
		}
		return entries;
	}

	/**
	 * One message and the ids of its rules.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class QAMessageRuleMapEntry {

		@XmlElement(name = "Message", required = true)
		protected String message;
		@XmlElement(name = "RuleId")
		protected List<String> ruleIds;

		public String getMessage() {
			return message;
		}

		public List<String> getRuleIds() {
			if (ruleIds == null) {
				ruleIds = new ArrayList<String>();
			}
			return ruleIds;
		}
	}
}
