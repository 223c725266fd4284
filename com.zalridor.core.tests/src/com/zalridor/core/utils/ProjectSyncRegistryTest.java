/*
 * Checks that ProjectSyncRegistry records a stamp for each project and reports the project as
 * modified once its project file changes. When a .cproject exists, only that file counts. The
 * registry is saved as XML under the metadata directory and read back with JAXB to compare the
 * stamps.
 */
package com.zalridor.core.utils;

import static com.zalridor.testing.Fixtures.project;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.xml.bind.JAXBContext;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

public class ProjectSyncRegistryTest {

	private final ProjectSyncRegistry registry = ProjectSyncRegistry.getInstance();

	@Test
	public void trackedProjectIsModifiedWhenItsProjectFileIs() throws Exception {
		IProject p = project("sync");
		// An untracked project counts as modified; null is neither tracked nor untracked.
		assertTrue(registry.isNotTracked(p));
		assertFalse(registry.isTracked(p));
		assertTrue(registry.isProjectModified(p));
		assertFalse(registry.isTracked(null));
		assertFalse(registry.isNotTracked(null));

		registry.recordProjectStamp(p);
		assertTrue(registry.isTracked(p));
		assertFalse(registry.isProjectModified(p));
		// Touching .project after its stamp was recorded makes the project modified.
		p.getFile(".project").touch(null);
		assertTrue(registry.isProjectModified(p));

		// once there is a .cproject, only it counts
		p.getFile(".cproject").create(new ByteArrayInputStream(new byte[0]), true, null);
		registry.recordProjectStamp(p);
		p.getFile(".project").touch(null);
		// With a .cproject present, touching .project no longer counts.
		assertFalse(registry.isProjectModified(p));
		p.getFile(".cproject").touch(null);
		assertTrue(registry.isProjectModified(p));
	}

	@Test
	public void savedRegistryReadsBack() throws Exception {
		registry.recordProjectStamp(project("saved"));
		registry.save();
		// The registry is stored in "projectInfo", and its keys are workspace paths such as
		// "/saved".
		File stored = new File(QaTreeManager.getMetadataDirectory(), "projectInfo");
		ProjectSyncRegistry read = (ProjectSyncRegistry) JAXBContext.newInstance(ProjectSyncRegistry.class)
				.createUnmarshaller().unmarshal(stored);
		assertEquals(registry.getProjectStamps(), read.getProjectStamps());
		assertTrue(read.getProjectStamps().containsKey("/saved"));
	}
}
