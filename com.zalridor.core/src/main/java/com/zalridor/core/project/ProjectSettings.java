package com.zalridor.core.project;

import com.zalridor.api.impl.ApiProvider;
import com.zalridor.bridge.settings.BridgeSettings;

import java.io.File;

import org.eclipse.core.resources.IProject;

/**
 * The Eclipse project under analysis and its analysis project, a folder of the same name in the
 * analysis workspace.
 */
public class ProjectSettings {

	private static ProjectSettings current;

	private final IProject project;

	private ProjectSettings(IProject project) {
		this.project = project;
	}

	public static boolean hasCurrentProject() {
		return current != null;
	}

	public static ProjectSettings getCurrent() {
		return current;
	}

	public static void setCurrentProject(IProject project) {
		current = project == null ? null : new ProjectSettings(project);
	}

	/**
	 * Hands the analysis workspace setting to the native layer.
	 */
	public static void reloadWorkspace() {
		ApiProvider.getInstance().getApi().setWorkspace(BridgeSettings.getWorkspaceLocation());
	}

	/**
	 * @return true when the analysis project of the given project exists
	 */
	public static boolean isAnalysisEnabled(IProject project) {
		if (project == null) {
			return false;
		}
		ProjectSettings settings = new ProjectSettings(project);
		return ApiProvider.getInstance().getApi().isQAFProject(settings.getName(), settings.getPath());
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * @return the folder of the analysis project
	 */
	public String getPath() {
		return new File(BridgeSettings.getWorkspaceLocation(), project.getName()).getPath();
	}

	public String getName() {
		return project.getName();
	}
}
