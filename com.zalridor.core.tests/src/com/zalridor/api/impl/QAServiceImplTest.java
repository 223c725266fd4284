/*
 * Drives the API facade from Fixtures.api() through its groups of calls: projects and files,
 * diagnostics, trees, rule mappings, settings, installation paths, the call log and the lifecycle.
 * Before each test a fresh analysis workspace is made, and a project directory "proj" inside it is
 * created with createProject2 and opened with initProjectMngr2. Each test therefore starts from an
 * open project with no files. The thread's context class loader is swapped for the system loader
 * during each test and restored afterwards.
 */
package com.zalridor.api.impl;

import static com.zalridor.testing.Fixtures.FINDINGS;
import static com.zalridor.testing.Fixtures.analysisWorkspace;
import static com.zalridor.testing.Fixtures.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalridor.api.QAComponent;
import com.zalridor.api.QADiagnostic;
import com.zalridor.api.QAFile;
import com.zalridor.api.QAMessageLevel;
import com.zalridor.api.QASourceLanguage;
import com.zalridor.api.QATreeItem;
import com.zalridor.api.QATreeItemType;
import com.zalridor.api.QATrees;
import com.zalridor.bridge.settings.BridgeSettings;
import com.zalridor.core.CorePlugin;
import com.zalridor.core.utils.QaTreeManager;
import com.zalridor.jaxb.QAMessageRuleMapping;
import com.zalridor.jaxb.QARuleGrouping;
import com.zalridor.testing.Fixtures;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The facade's calls, each through the bridge into the stand-in engine.
 */
public class QAServiceImplTest {

	/**
	 * Root of the analysis workspace; the test source files are written here, beside the project
	 * directory.
	 */
	private File ws;
	private String project;
	private ClassLoader testLoader;

	@Before
	public void openProject() throws Exception {
		// the product's threads never have this bundle's class loader as their context class loader
		testLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(ClassLoader.getSystemClassLoader());
		ws = analysisWorkspace();
		project = new File(ws, "proj").getPath();
		// The project is created and then opened; the tests below add their files to this open
		// project.
		api().createProject2(project, "-w", "", "", "");
		api().initProjectMngr2(project, "");
	}

	@After
	public void restoreContextClassLoader() {
		Thread.currentThread().setContextClassLoader(testLoader);
	}

	/**
	 * Writes the content as UTF-8 at the workspace root and returns the absolute path, which the
	 * API calls below use as the file's key.
	 */
	private String file(String name, String content) throws Exception {
		File f = new File(ws, name);
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	@Test
	public void projectsAndTheirFiles() throws Exception {
		assertTrue(api().isQAFProject("proj", project));
		// The workspace directory itself is not a project, even though it contains one.
		assertFalse(api().isQAFProject("ws", ws.getPath()));
		String a = file("a.c", "int a;\n");
		String b = file("b.cpp", "int b;\n");
		// Both "-I/usr/inc" and "-I /opt/inc" (with a space) are parsed: the included paths come
		// back as "/usr/inc;/opt/inc" and the define as "DEBUG".
		api().addFile2(QASourceLanguage.C, a, "-I/usr/inc -DDEBUG -I /opt/inc", 0, "", 0);
		api().addFile2(QASourceLanguage.CPP, b, "", 0, "", 0);
		// Files are listed in the order they were added.
		assertEquals(Arrays.asList(a, b), api().getFiles());

		QAFile qaFile = api().getQAFile2(a);
		assertEquals("/usr/inc;/opt/inc", qaFile.getIncludedPaths());
		assertEquals("DEBUG", qaFile.getDefines());
		assertEquals("C", qaFile.getSourceLanguage());
		assertEquals("CPP", api().getQAFile2(b).getSourceLanguage());
		// A file that exists on disk but was never added gives null.
		assertNull(api().getQAFile2(file("c.c", "")));

		api().removeFile2(a);
		assertEquals(Arrays.asList(b), api().getFiles());
		// the file list is kept in the project: opening it again reads it back
		api().initResults2(project, "");
		assertEquals(Arrays.asList(b), api().getFiles());
		// containsAll is used because the list may hold more extensions than these four.
		assertTrue(api().getFileExtensionList().containsAll(Arrays.asList("c", "cpp", "h", "java")));
	}

	@Test
	public void diagnosticsComeFromTheFile() throws Exception {
		String bad = file("bad.c", FINDINGS);
		String clean = file("clean.c", "int x;\n");
		// No results exist before the file is added to the project.
		assertFalse(api().hasResults(bad));
		api().addFile2(QASourceLanguage.C, bad, "", 0, "", 0);
		api().addFile2(QASourceLanguage.C, clean, "", 0, "", 0);

		List<QADiagnostic> diags = api().getDiagnostics2(bad, null, null, null);
		// The four findings come in order: long line, goto, trailing whitespace (QA0004), and a
		// suppressed one.
		assertEquals(4, diags.size());
		QADiagnostic longLine = diags.get(0);
		assertEquals("QA0001", longLine.getQaMessage().getUniqueMessageID());
		assertEquals(QAMessageLevel.QA_WARNING, longLine.getQaMessage().getMessageLevel());
		assertEquals("2", longLine.getMessageParameters().get(0));
		// Only a lower bound is checked for the measured line length, not its exact value.
		assertTrue(Integer.parseInt(longLine.getMessageParameters().get(1)) > 80);
		QADiagnostic jump = diags.get(1);
		assertEquals(QAMessageLevel.QA_ERROR, jump.getQaMessage().getMessageLevel());
		// The raw message keeps the &apos; entities and the %s placeholder; QADiagnosticsItem
		// decodes and fills them in.
		assertEquals("Use of &apos;goto&apos; on line %s.", jump.getQaMessage().getMessageText());
		assertTrue(jump.isSubDiagnostics());
		assertEquals(Arrays.asList("out"), jump.getQaDiagnosticList().get(0).getMessageParameters());
		assertEquals("QA0004", diags.get(2).getQaMessage().getUniqueMessageID());
		assertEquals(0, jump.getSuppressionState());
		assertEquals(1, diags.get(3).getSuppressionState());

		assertTrue(api().getDiagnostics2(clean, null, null, null).isEmpty());
		// other.c has the same content but was never added, so results are given only for files in
		// the project.
		assertTrue(api().getDiagnostics2(file("other.c", FINDINGS), null, null, null).isEmpty());

		assertTrue(api().hasResults(bad));
		assertTrue(api().hasUpToDateResults(bad));
		// After the touch the results still exist, but they count as out of date.
		Fixtures.touch(new File(bad));
		assertTrue(api().hasResults(bad));
		assertFalse(api().hasUpToDateResults(bad));
	}

	@Test
	public void treesCountTheFindings() throws Exception {
		String bad = file("bad.c", FINDINGS);
		String clean = file("R&D.c", "int x;\n");
		api().addFile2(QASourceLanguage.C, bad, "", 0, "", 0);
		api().addFile2(QASourceLanguage.C, clean, "", 0, "", 0);
		// Touching R&D.c after it is added makes it newer than its results, so it shows as
		// FILEOUTOFDATE.
		Fixtures.touch(new File(clean));

		QATrees trees = api().getTrees2(true, 0, "");
		QATreeItem fileTree = trees.getQaFileTree();
		// Total is 4 and active is 3 because one finding is suppressed.
		assertEquals(4, fileTree.getTotal());
		assertEquals(3, fileTree.getActive());
		// The first level below the file tree's root is the project node; the files sit one level
		// deeper.
		List<QATreeItem> files = fileTree.getSubTree().get(0).getSubTree();
		assertEquals(bad, files.get(0).getData());
		assertEquals(4, files.get(0).getTotal());
		assertEquals(QATreeItemType.FILEUPTODATE, files.get(0).getType());
		assertEquals(QATreeItemType.FILEOUTOFDATE, files.get(1).getType());
		// the engine leaves the '&' of a path raw
		assertEquals(clean, files.get(1).getData());

		List<QATreeItem> messages = trees.getQaMessageTree().getSubTree();
		assertEquals(Arrays.asList("QA0001", "QA0002", "QA0004"),
				Arrays.asList(messages.get(0).getName(), messages.get(1).getName(), messages.get(2).getName()));
		assertEquals(QATreeItemType.ERROR, messages.get(1).getType());
		// QA0002 has 2 findings with 1 active, so the suppressed finding is a QA0002. Counting
		// QA0001 at 1, QA0002 at 2 and QA0004 at 1 gives the file total of 4.
		assertEquals(2, messages.get(1).getTotal());
		assertEquals(1, messages.get(1).getActive());
		assertEquals(2, trees.getQaRuleTree().getSubTree().size());

		// naming a file analyses it again
		trees = api().getTrees2(true, 1, clean);
		// R&D.c, the second file, is now up to date because naming it made the engine analyse it.
		assertEquals(QATreeItemType.FILEUPTODATE, trees.getQaFileTree().getSubTree().get(0).getSubTree().get(1).getType());
	}

	@Test
	public void ruleMapAndRuleGroups() {
		QAMessageRuleMapping mapping = api().getMessageRuleMap2("", "");
		// Entry 1 maps QA0002 to R2 and R3, the same rules the tree manager finds for that
		// message.
		assertEquals("QA0002", mapping.getEntries().get(1).getMessage());
		assertEquals(Arrays.asList("R2", "R3"), mapping.getEntries().get(1).getRuleIds());
		QARuleGrouping grouping = api().getRuleGroup2("", "");
		assertEquals(2, grouping.getGroups().size());
		QARuleGrouping.QARuleGroupEntry.Rule lineLength = grouping.getGroups().get(0).getRules().get(0);
		assertEquals("R1", lineLength.getId());
		assertEquals("Line length", lineLength.getName());
		// Rule R1 holds the nested rule R4.
		assertEquals("R4", lineLength.getRules().get(0).getId());
	}

	@Test
	public void settingsAreKeptAndGivenBack() {
		// No assertion covers these two calls; the test only needs them to return without
		// throwing.
		api().addCct("gcc");
		api().setActiveCct(1, "gcc");
		api().setUserLibrary("/opt/cct/user.lib");
		assertEquals("/opt/cct/user.lib", api().getUserLibrary());
		assertEquals("1.0.0-stub", api().getVersionNumber());
		api().setWorkspace("/data/ws");
		assertEquals("/data/ws", api().getWorkspace());
		api().setLicenseServer("licences.local", "5055");
		// The host and port are given back as "port@host".
		assertEquals("5055@licences.local", api().getLicenseServer());
		assertFalse(api().isLicenseValid());
		api().setCurrentLanguage(1);
		assertEquals(1, api().getCurrentLanguage());
		// Language 0 and language 1 are offered, matching the value 1 set just above.
		assertEquals(Arrays.asList(0, 1), api().getAvailableLanguages2().getLanguages());
	}

	@Test
	public void pathsOfTheInstallation() throws Exception {
		String bridge = System.getProperty(BridgeSettings.BRIDGE_PROPERTY);
		// The bridge path comes from a system property. The install path is its parent directory,
		// and the binary path adds "/bin" to it.
		assertEquals(bridge, api().getPrqaBridgePath());
		assertNotNull(api().getBridgeInfo());
		String install = new File(bridge).getParent();
		assertEquals(install, api().getInstallPath());
		assertEquals(install + "/bin", api().getInstallBinaryPath());
		// The user configuration paths are built from the HOME environment variable.
		assertEquals(System.getenv("HOME") + "/.zalridor", api().getUserConfigPath());
		assertEquals(System.getenv("HOME") + "/.zalridor/app", api().getUserAppConfigPath());
		assertNotEquals(api().getQAFHelp(true), api().getQAFHelp(false));

		File reports = new File(install, "reports/summary");
		File component = new File(install, "components/MISRA-2.1");
		// mkdirs returns false if the directories already exist, so this fails if an earlier run
		// left them behind.
		assertTrue(reports.mkdirs() && component.mkdirs());
		try {
			assertEquals("summary", api().getReportTools());
			// The directory name "MISRA-2.1" is split at the hyphen into the name "MISRA" and the
			// version "2.1".
			QAComponent misra = api().getComponents2().getQaComponent().get(0);
			assertEquals("MISRA", misra.getName());
			assertEquals("2.1", misra.getVersion());
			// The documentation path is the default SDK_LOCATION followed by components/MISRA-2.1
			// and a fixed manual path under doc-en_US.
			assertEquals(CorePlugin.getDefault().getPreferenceStore().getDefaultString(CorePlugin.SDK_LOCATION)
					+ "/components/MISRA-2.1/doc-en_US/component_manual/html/MISRA-manual.html", misra.getDocPath());
			assertEquals("2.1", QaTreeManager.getInstance().findComponent("MISRA").getVersion());
		} finally {
			// Both parent directories are removed even if an assertion fails, so other tests don't
			// find the report tool or the component.
			QaTreeManager.deleteDirectory(reports.getParentFile());
			QaTreeManager.deleteDirectory(component.getParentFile());
		}
		api().setWorkspace(ws.getPath());
		assertTrue(new File(ws, "other").mkdir());
		// "other" has no project in it, so only "proj" is listed as a project.
		assertEquals(Arrays.asList("proj"), api().getCmaProjects());
	}

	@Test
	public void debugLevelWritesTheCallLog() throws Exception {
		File log = new File(ws, "native.log");
		// At level 2 each API call is logged by name; getDebugLevel2 appears as "getDebugLevel()".
		api().setDebugLevelAndLog(log.getPath(), 2);
		assertEquals(2, api().getDebugLevel2());
		api().getFiles();
		api().setDebugLevelAndLog(log.getPath(), 0);
		api().getFiles();
		List<String> lines = Files.readAllLines(log.toPath());
		// Neither the call that sets level 0 nor the getFiles after it shows up in the log.
		assertEquals(Arrays.asList("setNativeLogFile(" + log.getPath() + ")", "getDebugLevel()", "getFiles()"), lines);
	}

	@Test
	public void lifecycleCalls() throws Exception {
		assertEquals(0, api().initApi2());
		api().setBindKey2();
		api().initDeploymentInfo2();
		// After initDeploymentInfo2 the user application configuration directory exists.
		assertTrue(new File(api().getUserAppConfigPath()).isDirectory());
		String a = file("a.c", "int a;\n");
		api().addFile2(QASourceLanguage.C, a, "", 0, "", 0);
		// cached state is dropped and read again from the project
		Files.write(new File(project, "project.qaf").toPath(), new byte[0]);
		api().clearCachedObjects();
		// The emptied project file is read back as one blank entry, not as an empty list.
		assertEquals(Arrays.asList(""), api().getFiles());
		api().setWorkspace("/data/ws");
		api().shutdownApp();
		// shutdownApp resets the workspace to an empty string, and shutdownApi below does the
		// same.
		assertEquals("", api().getWorkspace());
		api().setWorkspace("/data/ws");
		api().shutdownApi();
		assertEquals("", api().getWorkspace());
		// After shutdownApi, the API can be initialised again and still returns 0.
		assertEquals(0, api().initApi2());
	}
}
