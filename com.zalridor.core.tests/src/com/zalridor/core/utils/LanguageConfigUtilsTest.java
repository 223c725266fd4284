/*
 * Checks how LanguageConfigUtils picks the language from the default locale, sets the native API's
 * language, and lists the supported languages. It edits config.ini and eclipse.ini in place, with
 * the real files saved first and restored afterwards. It also reads texts from the messages
 * bundle.
 */
package com.zalridor.core.utils;

import static com.zalridor.testing.Fixtures.api;
import static org.junit.Assert.assertEquals;

import com.zalridor.core.messages.MessageKeys;
import com.zalridor.preferences.PreferenceAccess;
import com.zalridor.preferences.properties.QaLanguages;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.junit.Test;

public class LanguageConfigUtilsTest {

	@Test
	public void defaultLocalePicksTheLanguage() {
		// The default locale applies to the whole JVM, so it is restored afterwards.
		Locale saved = Locale.getDefault();
		try {
			// de_AT selects GERMAN by its language alone and stores "de"; French, which is not
			// supported, falls back to DEFAULT and stores "en".
			Locale.setDefault(new Locale("de", "AT"));
			LanguageConfigUtils.applyDefaultLocaleLanguage();
			assertEquals(QaLanguages.GERMAN, PreferenceAccess.LANGUAGE);
			assertEquals("de", PreferenceAccess.getPreference("LOCALE_LANGUAGE"));
			Locale.setDefault(Locale.FRENCH);
			LanguageConfigUtils.applyDefaultLocaleLanguage();
			assertEquals(QaLanguages.DEFAULT, PreferenceAccess.LANGUAGE);
			assertEquals("en", PreferenceAccess.getPreference("LOCALE_LANGUAGE"));
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void nativeLanguages() {
		// "de" gives 1 and "en" gives 0. "fr", the empty string and null are ignored, so the
		// language stays at 1.
		LanguageConfigUtils.setLanguage("de");
		assertEquals(1, api().getCurrentLanguage());
		LanguageConfigUtils.setLanguage("fr");
		LanguageConfigUtils.setLanguage("");
		LanguageConfigUtils.setLanguage(null);
		assertEquals(1, api().getCurrentLanguage());
		LanguageConfigUtils.setLanguage("en");
		assertEquals(0, api().getCurrentLanguage());
		assertEquals(Arrays.asList(QaLanguages.ENGLISH, QaLanguages.GERMAN), LanguageConfigUtils.getSupportedLanguages());
	}

	@Test
	public void configFilesAreEditedInPlace() throws Exception {
		// Both files belong to the running platform, so their contents are saved here and written
		// back in the finally block.
		File config = new File(FileLocator.toFileURL(Platform.getConfigurationLocation().getURL()).getPath(), "config.ini");
		byte[] savedConfig = Files.readAllBytes(config.toPath());
		File eclipseIni = new File(FileLocator.toFileURL(Platform.getInstallLocation().getURL()).getPath(), "eclipse.ini");
		boolean hadIni = eclipseIni.exists();
		byte[] savedIni = hadIni ? Files.readAllBytes(eclipseIni.toPath()) : new byte[0];
		try {
			// An existing osgi.nl line is replaced where it stands, and the other lines are kept.
			Files.write(config.toPath(), "a=1\nosgi.nl=de_AT\nb=2\n".getBytes(StandardCharsets.UTF_8));
			LanguageConfigUtils.writeOsgiNl("ja");
			assertEquals("a=1\nosgi.nl=ja\nb=2\n", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
			Files.write(config.toPath(), "a=1\n".getBytes(StandardCharsets.UTF_8));
			// When osgi.nl is missing, it is appended without a trailing newline.
			LanguageConfigUtils.writeOsgiNl("en");
			assertEquals("a=1\nosgi.nl=en", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));

			Files.write(eclipseIni.toPath(), "-vmargs\n".getBytes(StandardCharsets.UTF_8));
			LanguageConfigUtils.ensureFileEncodingOption();
			// The second call adds nothing, so the option appears only once.
			LanguageConfigUtils.ensureFileEncodingOption();
			assertEquals("-vmargs\n-Dfile.encoding=UTF-8", new String(Files.readAllBytes(eclipseIni.toPath()), StandardCharsets.UTF_8));
		} finally {
			Files.write(config.toPath(), savedConfig);
			if (hadIni) {
				Files.write(eclipseIni.toPath(), savedIni);
			} else {
				// eclipse.ini did not exist before the test, so it is removed again.
				eclipseIni.delete();
			}
		}
	}

	@Test
	public void textsComeFromTheMessagesBundle() {
		assertEquals("Updating diagnostics for ", MessageKeys.getString(MessageKeys.UPDATE_DIAGNOSTICS_TASK));
		assertEquals("Error reading the rule groups", MessageKeys.getString(MessageKeys.ERROR_RULE_GROUP));
		// A key that is missing from the bundle comes back wrapped in exclamation marks.
		assertEquals("!nothing!", MessageKeys.getString("nothing"));
	}
}
