/*
 * Exercises the singleton tree manager on workspace projects built by Fixtures, with analysis
 * projects created in a fresh analysis workspace through the native facade. Most tests first call
 * project or analysedProject, then drive the manager and check its trees, file statuses, extension
 * rules, cached helper and navigator refresh. Command refreshes are measured with CommandCounter,
 * which counts only successful runs of the workaround command while it is registered. The manager,
 * the current ProjectSettings and the workspace system property are shared across tests, so each
 * test sets up its own project instead of relying on what an earlier one left.
 */
package com.zalridor.core.utils;

import static com.zalridor.testing.Fixtures.FINDINGS;
import static com.zalridor.testing.Fixtures.analyse;
import static com.zalridor.testing.Fixtures.api;
import static com.zalridor.testing.Fixtures.project;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalridor.api.QADiagnosticsItem;
import com.zalridor.api.QASourceLanguage;
import com.zalridor.api.QATreeItem;
import com.zalridor.bridge.settings.BridgeSettings;
import com.zalridor.core.CorePlugin;
import com.zalridor.core.project.ProjectSettings;
import com.zalridor.core.utils.QaTreeManager.FileStatus;
import com.zalridor.testing.CommandCounter;
import com.zalridor.testing.Fixtures;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.Test;

/**
 * The result trees and the project state, on workspace projects analysed by the stand-in.
 */
public class QaTreeManagerTest {

	/**
	 * One shared instance for all tests, so trees and cached helpers from an earlier test stay in
	 * it until a reset or refresh replaces them.
	 */
	private final QaTreeManager manager = QaTreeManager.getInstance();

	private IProject analysedProject(String name) throws Exception {
		// a.c gets the FINDINGS source and b.c a single line with a trailing blank; notes.txt is
		// expected to be skipped by analyse because detectLanguage gives UNKNOWN for it.
		IProject p = project(name, "a.c", FINDINGS, "b.c", "int b; \n", "notes.txt", "x");
		analyse(p);
		return p;
	}

	@Test
	public void selectionChangeRefreshesTheSelectionCommands() throws Exception {
		// The listener is attached only for this block; close removes it, so later command runs
		// are not counted.
		try (CommandCounter commands = new CommandCounter()) {
			// The nanoTime suffix makes the value differ from any earlier one, so the store
			// reports a change and the manager reacts; one selection change is expected to cause
			// seven workaround runs.
			CorePlugin.getDefault().getPreferenceStore().setValue("CURRENT_SELECTION_NAME", "sel" + System.nanoTime());
			assertEquals(7, commands.succeeded);
			QaTreeManager.refreshAllCommands();
			// Counts are cumulative inside the block: refreshAllCommands adds 15 runs to the
			// earlier 7, giving 22, and refreshProjectCommands(null) then adds 8, giving 30.
			assertEquals(7 + 15, commands.succeeded);
			manager.refreshProjectCommands(null);
			assertEquals(7 + 15 + 8, commands.succeeded);
			assertEquals(0, commands.failed);
		}
		// an event may carry no old value; the store is the one the manager listens on, since a bundle
		// restart in another test gives the plug-in a new one
		Field store = QaTreeManager.class.getDeclaredField("preferenceStore");
		// The field is static, so it is read with a null target below.
		store.setAccessible(true);
		try (CommandCounter commands = new CommandCounter()) {
			((IPreferenceStore) store.get(null)).firePropertyChangeEvent("CURRENT_SELECTION_NAME", null, "first");
			assertEquals(7, commands.succeeded);
		}
	}

	@Test
	public void resetProjectLoadsTheAnalysisProject() throws Exception {
		IProject p = project("reset", "a.c", "int a;\n");
		analyse(project("other", "o.c", "int o;\n"));
		// Same folder that ProjectSettings.getPath builds for this project: the analysis workspace
		// folder joined with the project name.
		String path = new File(System.getProperty(BridgeSettings.WORKSPACE_PROPERTY), "reset").getPath();
		// The analysis project for "reset" is created after "other" was analysed and made current,
		// so resetProject has to switch the current project.
		api().createProject2(path, "", "", "", "");
		try (CommandCounter commands = new CommandCounter()) {
			manager.resetProject(p);
			assertEquals(8, commands.succeeded);
		}
		assertSame(p, ProjectSettings.getCurrent().getProject());
		assertEquals(path, ProjectSettings.getCurrent().getPath());
		// A freshly created analysis project with no files added is expected to report a single
		// empty string as its file list.
		assertEquals(Arrays.asList(""), api().getFiles());
		assertNotNull(manager.getRuleGrouping());

		// reloadWorkspace hands the workspace property back to the native layer, checked here
		// through the deprecated getWorkspace.
		manager.reloadWorkspace();
		assertEquals(System.getProperty(BridgeSettings.WORKSPACE_PROPERTY), api().getWorkspace());
	}

	@Test
	public void refreshTreesReplacesOrMerges() throws Exception {
		IProject p = analysedProject("trees");
		IFile a = p.getFile("a.c");
		IFile b = p.getFile("b.c");
		// true rebuilds both trees; the file tree then has two leaves, a.c and b.c, since
		// notes.txt was never added.
		manager.refreshTrees(true, null);
		assertEquals(2, manager.flattenLeaves(manager.getQaFileTree()).size());
		manager.updateDiagnostics(Arrays.<IResource>asList(a, b), 0);
		// Diagnostics are loaded into the file items only by updateDiagnostics; a.c is expected to
		// carry four of them.
		assertEquals(4, manager.findFileItem(a).getDiagnosticsList().size());
		QADiagnosticsItem bItem = manager.findFileItem(b).getDiagnosticsList().get(0);

		// b keeps its diagnostics from before; a, analysed again, gets the new tree's (none)
		manager.refreshTrees(true, Arrays.<IResource>asList(a));
		assertTrue(manager.findFileItem(a).getDiagnosticsList().isEmpty());
		assertEquals(Arrays.asList(bItem), manager.findFileItem(b).getDiagnosticsList());

		QATreeItem fileTree = manager.getQaFileTree();
		QATreeItem messageTree = manager.getQaMessageTree();
		// false keeps the file tree object and builds only a new message tree.
		manager.refreshTrees(false, null);
		assertSame(fileTree, manager.getQaFileTree());
		assertNotNull(manager.getQaMessageTree());
		assertFalse(messageTree == manager.getQaMessageTree());

		// After clearing, lookups on the file tree have no root to search.
		manager.clearTrees();
		assertNull(manager.getQaFileTree());
	}

	@Test
	public void fileStatusAndMessages() throws Exception {
		IProject p = analysedProject("status");
		IFile a = p.getFile("a.c");
		IFile txt = p.getFile("notes.txt");
		manager.refreshTrees(true, null);
		assertEquals(FileStatus.UPTODATE, manager.getFileStatus(a));
		// A file the analysis never received is NOT_DONE and has no item in the file tree.
		assertEquals(FileStatus.NOT_DONE, manager.getFileStatus(txt));
		assertSame(manager.findFileItem(a), manager.findItemByResource(a, manager.getQaFileTree()));
		assertNull(manager.findFileItem(txt));
		assertTrue(manager.hasMessages(a));
		assertFalse(manager.hasMessages(txt));

		// Nothing changed since the analysis, so the first call reports no change.
		assertFalse(manager.refreshUpToDateState());
		// Moving the modification time of a.c five seconds later makes it look edited; b.c is
		// untouched and stays UPTODATE.
		Fixtures.touch(a.getLocation().toFile());
		assertTrue(manager.refreshUpToDateState());
		assertEquals(FileStatus.OUTDATED, manager.getFileStatus(a));
		assertEquals(FileStatus.UPTODATE, manager.getFileStatus(p.getFile("b.c")));
	}

	/**
	 * Replaces all natures of the project with the single given id.
	 */
	private static void setNature(IProject p, String nature) throws Exception {
		IProjectDescription description = p.getDescription();
		description.setNatureIds(new String[] { nature });
		p.setDescription(description, null);
	}

	@Test
	public void extensionsFollowTheProjectsHelper() throws Exception {
		// The project has no nature yet, so both c and java count as analysed here.
		IProject p = analysedProject("plain");
		assertTrue(manager.isAnalysedExtension("c"));
		assertTrue(manager.isAnalysedExtension("java"));
		assertFalse(manager.isAnalysedExtension("txt"));
		assertFalse(manager.isTrackedExtension("h"));
		assertFalse(manager.isAnalysedExtension(null));

		// With the C nature only c is analysed, while h is tracked and o is ignored.
		setNature(p, PluginConstants.C_NATURE_ID);
		assertTrue(manager.isAnalysedExtension("c"));
		assertFalse(manager.isAnalysedExtension("java"));
		assertTrue(manager.isTrackedExtension("h"));
		assertTrue(manager.isIgnoredExtension("o"));

		// Switching to the Java nature swaps the analysed extension from c to java and ignores
		// class files.
		setNature(p, "org.eclipse.jdt.core.javanature");
		assertTrue(manager.isAnalysedExtension("java"));
		assertFalse(manager.isAnalysedExtension("c"));
		assertTrue(manager.isIgnoredExtension("class"));

		// The extension is matched regardless of case, so CXX gives CPP; h is UNKNOWN even though
		// the C nature tracks it.
		assertEquals(QASourceLanguage.CPP, manager.detectLanguage("x/Main.CXX"));
		assertEquals(QASourceLanguage.UNKNOWN, manager.detectLanguage("x/main.h"));
		assertTrue(manager.isAnalysisEnabled(p.getFile("a.c")));
		// A project without files or an analysis project in this workspace has analysis disabled.
		assertFalse(manager.isAnalysisEnabled(project("none")));
	}

	@Test
	public void defaultHelperAsksTheNativeLayerAgainAfterReset() throws Exception {
		analysedProject("helper");
		// A copy is kept because the reset replaces the cached list object itself.
		List<String> before = new ArrayList<String>(manager.getHelper(null).getAnalysedExtensions());
		// Repeated calls return the same list instance, so the helper caches it.
		assertSame(manager.getHelper(null).getAnalysedExtensions(), manager.getHelper(null).getAnalysedExtensions());
		Object cached = manager.getHelper(null).getAnalysedExtensions();
		manager.resetAnalysisState();
		// After resetAnalysisState the helper builds a new list, which should hold the same
		// extensions as before.
		assertFalse(cached == manager.getHelper(null).getAnalysedExtensions());
		assertEquals(before, manager.getHelper(null).getAnalysedExtensions());
	}

	@Test
	public void refreshNavigatorRefreshesTheProjectExplorer() throws Exception {
		IProject p = project("navigator", "a.c", "int a;\n");
		// The Project Explorer is opened so that refreshNavigator has a viewer to refresh.
		CommonNavigator explorer = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView("org.eclipse.ui.navigator.ProjectExplorer");
		final List<String> errors = new ArrayList<String>();
		// Collects messages of ERROR level or higher logged for QaTreeManager while the refresh
		// runs.
		AppenderSkeleton appender = new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				if (event.getLevel().isGreaterOrEqual(Level.ERROR)) {
					errors.add(event.getRenderedMessage());
				}
			}

			@Override
			public void close() {
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}
		};
		// Drains the UI event queue so the explorer already shows the new project before the
		// refresh.
		while (PlatformUI.getWorkbench().getDisplay().readAndDispatch()) {
			// let the explorer show the new project
		}
		Logger.getLogger(QaTreeManager.class).addAppender(appender);
		try {
			manager.refreshNavigator(p);
		} finally {
			// Removed in finally so the appender does not keep collecting during later tests.
			Logger.getLogger(QaTreeManager.class).removeAppender(appender);
		}
		assertEquals(Collections.emptyList(), errors);
		// A non-null item means the project has a node in the explorer's tree.
		assertNotNull(explorer.getCommonViewer().testFindItem(p));
	}

	@Test
	public void metadataDirectoryAndDeleteDirectory() throws Exception {
		assertEquals(new File(org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(),
				".metadata"), QaTreeManager.getMetadataDirectory());
		// A nested folder holding a file shows that deleteDirectory removes contents recursively,
		// not only an empty folder.
		File dir = java.nio.file.Files.createTempDirectory("del").toFile();
		assertTrue(new File(dir, "x/y").mkdirs());
		assertTrue(new File(dir, "x/y/f.txt").createNewFile());
		QaTreeManager.deleteDirectory(dir);
		assertFalse(dir.exists());
	}

	@Test
	public void joinPathsUsesASeparatorNoPathHolds() {
		assertEquals("", manager.joinPaths(Collections.<String>emptyList()));
		// Entries are joined with a control character as separator; an empty list gives an empty
		// string and a single separator sits between two entries.
		assertEquals("/a\u0019/b", manager.joinPaths(Arrays.asList("/a", "/b")));
	}
}
