package com.zalridor.api;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.zalridor.api package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.zalridor.api
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link QAEntities }
	 * 
	 */
	public QAEntities createQAEntities() {
		// JAXB reads this @XmlRegistry class when a context is built for the package, and each
		// create method's return type becomes a known class. A new bound type therefore needs its
		// own method here.
		return new QAEntities();
	}

	/**
	 * Create an instance of {@link QAComponents }
	 * 
	 */
	public QAComponents createQAComponents() {
		return new QAComponents();
	}

	/**
	 * Create an instance of {@link QAComponent }
	 * 
	 */
	public QAComponent createQAComponent() {
		return new QAComponent();
	}

	/**
	 * Create an instance of {@link QAFile }
	 * 
	 */
	public QAFile createQAFile() {
		return new QAFile();
	}

	/**
	 * Create an instance of {@link QALanguages }
	 * 
	 */
	public QALanguages createQALanguages() {
		return new QALanguages();
	}

	/**
	 * Create an instance of {@link QACCTInfo }
	 * 
	 */
	public QACCTInfo createQACCTInfo() {
		return new QACCTInfo();
	}

	/**
	 * Create an instance of {@link QAMessageMapping }
	 * 
	 */
	public QAMessageMapping createQAMessageMapping() {
		return new QAMessageMapping();
	}

	/**
	 * Create an instance of {@link QARule }
	 * 
	 */
	public QARule createQARule() {
		return new QARule();
	}

	/**
	 * Create an instance of {@link QADiagnostic }
	 * 
	 */
	public QADiagnostic createQADiagnostic() {
		// Returns an empty diagnostic. Its required message is null and its flags are false and 0
		// until set or unmarshalled.
		return new QADiagnostic();
	}

	/**
	 * Create an instance of {@link QAMessageRuleMap }
	 * 
	 */
	public QAMessageRuleMap createQAMessageRuleMap() {
		return new QAMessageRuleMap();
	}

	/**
	 * Create an instance of {@link QARuleGroup }
	 *
	 */
	public QARuleGroup createQARuleGroup() {
		return new QARuleGroup();
	}

	/**
	 * Create an instance of {@link QADiagnosticLocation }
	 *
	 */
	public QADiagnosticLocation createQADiagnosticLocation() {
		return new QADiagnosticLocation();
	}

	/**
	 * Create an instance of {@link QAMessage }
	 *
	 */
	public QAMessage createQAMessage() {
		return new QAMessage();
	}

}
