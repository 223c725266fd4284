/*
 * Classifies C/C++ project files: supports() holds only for open projects with the C nature, and
 * the three fixed lists give, without the dot, the source extensions to analyse, the header
 * extensions to track and the build-output extensions to ignore.
 */
package com.zalridor.core.utils.helpers;

import com.zalridor.core.utils.PluginConstants;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.commands.ICommandService;

/**
 * Helper for C/C++ projects: sources are analysed, headers tracked, build output ignored.
 */
public class CppHelper extends LanguageHelper {

	/**
	 * Arrays.asList lists are fixed-size, so callers can't add or remove entries, and each getter
	 * returns the same instance.
	 */
	private static final List<String> ANALYSED = Arrays.asList("c", "cpp", "cc", "cxx");
	private static final List<String> TRACKED = Arrays.asList("h", "hpp", "hh", "hxx");
	private static final List<String> IGNORED = Arrays.asList("o", "obj", "a", "so");

	public CppHelper(ICommandService commandService) {
		super(commandService);
	}

	@Override
	public boolean supports(IProject project) {
		return hasNature(project, PluginConstants.C_NATURE_ID);
	}

	@Override
	public Collection<String> getAnalysedExtensions() {
		return ANALYSED;
	}

	@Override
	public Collection<String> getTrackedExtensions() {
		return TRACKED;
	}

	@Override
	public Collection<String> getIgnoredExtensions() {
		return IGNORED;
	}
}
