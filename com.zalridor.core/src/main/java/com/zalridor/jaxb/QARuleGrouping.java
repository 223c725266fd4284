/*
 * JAXB binding for the rule configuration: RuleGrouping holds Group elements, each holding Rule
 * elements that may nest further Rule elements to any depth. Fields are bound directly, and each
 * list getter creates an empty list when none was read, so an absent element reads as empty rather
 * than null, and callers get the live list.
 */
package com.zalridor.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The rule groups of the native layer's rule configuration; each group holds trees of rules.
 */
@XmlRootElement(name = "RuleGrouping")
@XmlAccessorType(XmlAccessType.FIELD)
public class QARuleGrouping {

	@XmlElement(name = "Group")
	protected List<QARuleGroupEntry> groups;

	public List<QARuleGroupEntry> getGroups() {
		if (groups == null) {
			groups = new ArrayList<QARuleGroupEntry>();
		}
		return groups;
	}

	/**
	 * A group of rule trees.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class QARuleGroupEntry {

		@XmlElement(name = "Rule")
		protected List<Rule> rules;

		public List<Rule> getRules() {
			if (rules == null) {
				rules = new ArrayList<Rule>();
			}
			return rules;
		}

		/**
		 * A rule with its child rules.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Rule {

			@XmlElement(name = "Id", required = true)
			protected String id;
			@XmlElement(name = "Name", required = true)
			protected String name;
			@XmlElement(name = "Text")
			protected String text;
			@XmlElement(name = "HelpFile")
			protected String helpFileLocation;
			@XmlElement(name = "Rule")
			protected List<Rule> rules;

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public String getText() {
				return text;
			}

			public String getHelpFileLocation() {
				return helpFileLocation;
			}

			/**
			 * Nested Rule elements bind to this same class, so walking a group means recursing
			 * through getRules() until it returns an empty list.
			 */
			public List<Rule> getRules() {
				if (rules == null) {
					rules = new ArrayList<Rule>();
				}
				return rules;
			}
		}
	}
}
