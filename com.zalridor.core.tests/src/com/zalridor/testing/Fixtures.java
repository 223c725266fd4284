package com.zalridor.testing;

import com.zalridor.api.impl.ApiFacade;
import com.zalridor.api.QASourceLanguage;
import com.zalridor.api.impl.ApiProvider;
import com.zalridor.bridge.settings.BridgeSettings;
import com.zalridor.core.utils.QaTreeManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Projects and files made for the tests, in the running workbench and in the stand-in engine.
 */
public final class Fixtures {

	/** A C file that triggers every check of the stand-in: a long line, a goto, trailing blanks. */
	public static final String FINDINGS = "int main(void) {\n"
			+ "    int a_rather_long_variable_name = 1; /* and a comment that makes this line too long */\n"
			+ "    goto out;\n"
			+ "out: return 0; \n"
			+ "    goto done; // qa-suppress\n"
			+ "done: return 1;\n}\n";

	private Fixtures() {
	}

	public static ApiFacade api() {
		return ApiProvider.getInstance().getApi();
	}

	/** Sets the analysis workspace setting to a fresh folder. */
	public static File analysisWorkspace() throws IOException {
		File ws = Files.createTempDirectory("analysis").toFile();
		System.setProperty(BridgeSettings.WORKSPACE_PROPERTY, ws.getPath());
		return ws;
	}

	/** A new workspace project holding the given files: name, content, name, content... */
	public static IProject project(String name, String... files) throws CoreException {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (p.exists()) {
			p.delete(true, true, null);
		}
		p.create(null);
		p.open(null);
		for (int i = 0; i < files.length; i += 2) {
			p.getFile(files[i]).create(new ByteArrayInputStream(files[i + 1].getBytes(StandardCharsets.UTF_8)), true, null);
		}
		return p;
	}

	/** Creates the analysis project of p, makes p the current project and adds its source files. */
	public static void analyse(IProject p) throws Exception {
		analysisWorkspace();
		String path = new File(System.getProperty(BridgeSettings.WORKSPACE_PROPERTY), p.getName()).getPath();
		api().createProject2(path, "", "", "", "");
		QaTreeManager.getInstance().resetProject(p);
		for (org.eclipse.core.resources.IResource r : p.members()) {
			QASourceLanguage language = QaTreeManager.getInstance().detectLanguage(r.getName());
			if (language != QASourceLanguage.UNKNOWN) {
				api().addFile2(language, r.getLocation().toOSString(), "", 0, "", 0);
			}
		}
	}

	/** Makes the file look edited after its analysis. */
	public static void touch(File f) throws IOException {
		Files.setLastModifiedTime(f.toPath(), FileTime.fromMillis(f.lastModified() + 5000));
	}
}
