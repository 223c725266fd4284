package com.zalridor.core.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Registry to track which projects have been added to the workspace together
 * with a time stamp that helps to identify if the project has been modified.
 */
@XmlRootElement(name="projectSync")
public class ProjectSyncRegistry {
	
	/** logger */
	private static final Logger log = Logger.getLogger(ProjectSyncRegistry.class);
	
	/** singleton instance */
	private static ProjectSyncRegistry instance;
	
	private static final String CPROJECT_FILE_NAME = ".cproject";
	private static final String PROJECT_FILE_NAME = ".project";
	
	/**
	 * @return singleton instance of the registry class
	 */
	public static ProjectSyncRegistry getInstance() {
		// Empty when the stored registry file could not be read while the class was loading; the
		// load error is logged.
		return instance;
	}
	
	/**
	 * Finds the project info file in the metadata directory
	 * @return The project info file
	 */
	private static File getProjectInfoFile() {
		
		File metadataDirectory = QaTreeManager.getMetadataDirectory();
		
		if (metadataDirectory != null && metadataDirectory.exists()) {
			
			File[] childFiles = metadataDirectory.listFiles();
			
			if (childFiles != null) {
				for (File child : childFiles) {
					// The file is matched by exact name, so a differently cased "projectInfo" is
					// not found and a new slot is used.
					if ("projectInfo".equals(child.getName())) {
						return child;
					}
				}
			}
		}
		
		// if no file found, return merely a slot for it (for creation)
		return new File(metadataDirectory.getAbsolutePath() + "/projectInfo");
	}
	
	/**
	 * Holds data about various projects.
	 */
	@XmlElement(name="projectInfos")
	private List<ProjectInfo> projectList = new ArrayList<ProjectInfo>();
	
	/**
	 * Map of project paths to stamps, filled with data from projectList. The map is just for easier creating of projectList
	 */
	private HashMap<String, Long> projectStamps = null;
	
	static {
		try {
			File projectInfoFile = getProjectInfoFile();
			// With no stored file, the registry starts empty and every project counts as
			// untracked.
			if (projectInfoFile != null && projectInfoFile.exists()) {
				// read up the object from file
				instance = (ProjectSyncRegistry)
						JAXBContext.newInstance(ProjectSyncRegistry.class).createUnmarshaller().unmarshal(projectInfoFile);
				
			} 
			else {
				// create a new instance when no file is found
				instance = new ProjectSyncRegistry();
			}
		} catch (JAXBException e) {
			log.error(e);
			instance = new ProjectSyncRegistry();
		}
	}
	
	/**
	 * Gets the map of project paths to stamps, building it from projectList on first use
	 * @return map of project paths to stamps
	 */
	public HashMap<String, Long> getProjectStamps() {
		// Built once from projectList; later changes live only in the map until save() writes them
		// back.
		if (projectStamps == null) {
			buildProjectStamps();
		}
		return projectStamps;
	}
	
	/**
	 * Creates HashMap of projectStamps from projectList. This is used for easier creation of projectList 
	 */
	private void buildProjectStamps() {
		if(projectList != null) {
			projectStamps = new HashMap<String, Long> ();
			for(ProjectInfo pi : projectList) {
				projectStamps.put(pi.getProject(), pi.getDateAdded());
			}
		}
	}
	
	/**
	 * Writes the project info to the metadata directory
	 */
	public void save() {
		
		try {
			// projectList is rebuilt from the map so that stamps recorded since loading are
			// written. HashMap order is unspecified, so entry order in the file can change between
			// saves.
			projectList = new ArrayList<ProjectInfo>();
			for(String key : getProjectStamps().keySet()) {
				ProjectInfo pi = new ProjectInfo(key, getProjectStamps().get(key));
				projectList.add(pi);
			}
			JAXBContext.newInstance(ProjectSyncRegistry.class).createMarshaller().marshal(instance, getProjectInfoFile());
			
		} catch (JAXBException e) {
			// save failures are ignored
		}
	}
	
	/**
	 * Keys are workspace full paths such as "/MyProject".
	 */
	public boolean isTracked(IProject p) {
		
		if (p == null) {
			return false;
		}
		else {
			return getProjectStamps().containsKey(p.getFullPath().toString());
		}
	}

	/**
	 * A null project gives false here as well as from isTracked, so this is not the plain negation
	 * of isTracked.
	 */
	public boolean isNotTracked(IProject p) {
		
		if (p == null) {
			return false;
		}
		else {
			return !getProjectStamps().containsKey(p.getFullPath().toString());
		}
	}
	
	/**
	 * .cproject wins over .project; when .cproject exists, .project is never read. Only a tracked
	 * project whose file stamp is not above the stored one returns false. For example, stored 5
	 * and current 5 gives false, while current 6 gives true. Null, untracked, or neither file
	 * gives true.
	 */
	public boolean isProjectModified(IProject project) {
		
		if(project != null) {
			
			// try the .cproject file first
			IFile cProjectFile = project.getFile(CPROJECT_FILE_NAME);
			if (cProjectFile.exists()) {
				long modStamp = cProjectFile.getModificationStamp();
				// If no tracked value, then assume modified
				if (getProjectStamps().containsKey(project.getFullPath().toString())) {
					if(modStamp > getProjectStamps().get(project.getFullPath().toString()))
						return true;
					else
						return false;
				}
			}
			else {
				// try the .project file instead
				IFile projectFile = project.getFile(PROJECT_FILE_NAME);
				if (projectFile.exists()) {
					long modStamp = projectFile.getModificationStamp();
					// If no tracked value, then assume modified
					if (getProjectStamps().containsKey(project.getFullPath().toString())) {
						if(modStamp > getProjectStamps().get(project.getFullPath().toString()))
							return true;
						else
							return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Stores the stamp of the same file isProjectModified compares against. If neither file
	 * exists, nothing is recorded and the project stays untracked.
	 */
	public void recordProjectStamp(IProject project) {
		
		if(project != null) {
			
			IFile cProjectFile = project.getFile(CPROJECT_FILE_NAME);
			if (cProjectFile.exists()) {
				getProjectStamps().put(project.getFullPath().toString(), cProjectFile.getModificationStamp());
			}
			else {
				IFile projectFile = project.getFile(PROJECT_FILE_NAME);
				if (projectFile.exists()) {
					getProjectStamps().put(project.getFullPath().toString(), projectFile.getModificationStamp());
				}
			}
		}
	}
}
