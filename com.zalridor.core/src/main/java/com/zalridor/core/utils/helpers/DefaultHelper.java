package com.zalridor.core.utils.helpers;

import com.zalridor.api.impl.ApiProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.commands.ICommandService;

/**
 * Helper for any project: the analysed extensions are the ones the native layer knows, asked for
 * once and kept until reset.
 */
public class DefaultHelper extends LanguageHelper {

	private List<String> analysedExtensions;

	public DefaultHelper(ICommandService commandService) {
		super(commandService);
	}

	@Override
	public boolean supports(IProject project) {
		return true;
	}

	@Override
	public void reset() {
		analysedExtensions = null;
	}

	@Override
	public Collection<String> getAnalysedExtensions() {
		if (analysedExtensions == null) {
			analysedExtensions = ApiProvider.getInstance().getApi().getFileExtensionList();
		}
		return analysedExtensions;
	}

	@Override
	public Collection<String> getTrackedExtensions() {
		return Collections.emptyList();
	}

	@Override
	public Collection<String> getIgnoredExtensions() {
		return Collections.emptyList();
	}
}
