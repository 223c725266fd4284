/*
 * Classifies Java project files: supports() holds only for open projects with the JDT Java nature,
 * only .java sources are analysed, nothing is tracked, and compiled classes and jars are ignored.
 */
package com.zalridor.core.utils.helpers;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.commands.ICommandService;

/**
 * Helper for Java projects: Java sources are analysed, compiled classes and archives ignored.
 */
public class JavaHelper extends LanguageHelper {

	/**
	 * Checked through hasNature, which answers false for a closed project or when the nature query
	 * throws CoreException.
	 */
	public static final String JAVA_NATURE_ID = "org.eclipse.jdt.core.javanature";

	private static final List<String> ANALYSED = Arrays.asList("java");
	private static final List<String> IGNORED = Arrays.asList("class", "jar");

	public JavaHelper(ICommandService commandService) {
		super(commandService);
	}

	@Override
	public boolean supports(IProject project) {
		return hasNature(project, JAVA_NATURE_ID);
	}

	@Override
	public Collection<String> getAnalysedExtensions() {
		return ANALYSED;
	}

	@Override
	public Collection<String> getTrackedExtensions() {
		return Collections.emptyList();
	}

	@Override
	public Collection<String> getIgnoredExtensions() {
		return IGNORED;
	}
}
