package com.zalridor.core.utils.helpers;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.commands.ICommandService;

/**
 * Knows which file extensions of a kind of project are analysed, tracked or ignored. Extensions
 * are given without the dot.
 */
public abstract class LanguageHelper {

	protected final ICommandService commandService;

	protected LanguageHelper(ICommandService commandService) {
		this.commandService = commandService;
	}

	public abstract boolean supports(IProject project);

	/**
	 * Forgets what was cached for the previous project; this helper caches nothing.
	 */
	public void reset() {
	}

	public abstract Collection<String> getAnalysedExtensions();

	public abstract Collection<String> getTrackedExtensions();

	public abstract Collection<String> getIgnoredExtensions();

	/**
	 * @return true when the project is open and has the nature
	 */
	protected static boolean hasNature(IProject project, String natureId) {
		try {
			return project.isOpen() && project.hasNature(natureId);
		} catch (CoreException e) {
			return false;
		}
	}
}
