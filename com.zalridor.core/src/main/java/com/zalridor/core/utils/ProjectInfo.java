/*
 * Holds a project name and a numeric dateAdded value for JAXB XML binding. The empty constructor
 * lets JAXB create instances, and the annotated setters map each value to an element.
 */
package com.zalridor.core.utils;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ProjectInfo")
public class ProjectInfo {
	private String project;
	private long dateAdded;

	/**
	 * dateAdded is unboxed into the long field, so passing null throws NullPointerException.
	 */
	public ProjectInfo(String project, Long dateAdded) {
		this.project = project;
		this.dateAdded = dateAdded;
	}

	public String getProject() {
		return project;
	}

	public ProjectInfo() {
	}

	@XmlElement
	public void setProject(String project) {
		this.project = project;
	}

	public long getDateAdded() {
		return dateAdded;
	}

	@XmlElement
	public void setDateAdded(long dateAdded) {
		this.dateAdded = dateAdded;
	}

}
