package com.zalridor.core.workspace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Finds workspace resources by their file-system location.
 */
public final class WorkspaceResources {

	private WorkspaceResources() {
	}

	/**
	 * @return the file at that location when one exists, else the container there, or null when
	 *         the location lies outside the workspace
	 */
	public static IResource findResource(String location) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		Path path = new Path(location);
		IFile file = root.getFileForLocation(path);
		if (file != null && file.exists()) {
			return file;
		}
		return root.getContainerForLocation(path);
	}
}
