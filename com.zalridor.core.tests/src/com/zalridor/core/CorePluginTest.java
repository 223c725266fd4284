/*
 * Stops and restarts the OSGi bundle of CorePlugin and checks the native layer through the API.
 * While the bundle is active, the SDK_LOCATION preference equals the install path. Stopping resets
 * the workspace to an empty string. With debug level 1 set before the restart, the log shows
 * setNativeLogFile, initApi(GUI) and getInstallPath in that order.
 */
package com.zalridor.core;

import static com.zalridor.testing.Fixtures.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zalridor.preferences.PreferenceAccess;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class CorePluginTest {

	@Test
	public void startsAndStopsTheNativeLayer() throws Exception {
		Bundle bundle = FrameworkUtil.getBundle(CorePlugin.class);
		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertEquals(api().getInstallPath(), PreferenceAccess.getPreference(CorePlugin.SDK_LOCATION));

		api().setWorkspace("/data/ws");
		bundle.stop();
		assertEquals("", api().getWorkspace());

		File log = Files.createTempFile("native", ".log").toFile();
		api().setDebugLevelAndLog(log.getPath(), 1);
		bundle.start();
		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertNotNull(CorePlugin.getDefault());
		assertEquals(Arrays.asList("setNativeLogFile(" + log.getPath() + ")", "initApi(GUI)", "getInstallPath()"),
				Files.readAllLines(log.toPath()));
		// Turns logging off so that later tests don't write into this temporary file.
		api().setDebugLevelAndLog("", 0);
	}
}
