/*
 * Keeps the application language consistent across the preference store, the backend API and the
 * platform startup files. applyDefaultLocaleLanguage maps the JVM default locale onto a
 * QaLanguages entry and stores it, setLanguage forwards a language code to the API, and
 * getSupportedLanguages keeps only the API language ids that have an enum entry. writeOsgiNl and
 * ensureFileEncodingOption edit config.ini and eclipse.ini in place. Both get their file from
 * openConfigFile, which returns null on any problem, and both close the file on every exit.
 */
package com.zalridor.core.utils;

import com.google.common.base.Strings;
import com.zalridor.api.impl.ApiProvider;
import com.zalridor.preferences.PreferenceAccess;
import com.zalridor.preferences.properties.QaLanguages;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;

public class LanguageConfigUtils {

    private static final Logger LOG = Logger.getLogger(LanguageConfigUtils.class);
    private static final String CONFIG_INI_PATH = "/config.ini";
    private static final String OSGI_NL_PREFIX = "osgi.nl=";
    private static final String FILE_ENCODING_OPTION = "-Dfile.encoding=UTF-8";
    private static final String ECLIPSE_INI_PATH = "/eclipse.ini";

    private LanguageConfigUtils() {
        // utility class
    }

    public static void applyDefaultLocaleLanguage() {
        Locale defaultLocale = Locale.getDefault();
        // Only the language part is compared, so a default of de_AT matches an entry whose locale
        // language is "de"; the first match in enum order wins.
        for (QaLanguages qaLanguage : QaLanguages.values()) {
            Locale qaLocale = qaLanguage.getLocale();
            if (qaLocale.getLanguage().equals(defaultLocale.getLanguage())) {
                PreferenceAccess.setPreference("LOCALE_LANGUAGE", qaLocale.getLanguage());
                PreferenceAccess.LANGUAGE = qaLanguage;
                return;
            }
        }

        // fall back to the default language
        PreferenceAccess.setPreference("LOCALE_LANGUAGE", QaLanguages.DEFAULT.getLocale().getLanguage());
        PreferenceAccess.LANGUAGE = QaLanguages.DEFAULT;
    }

    public static void setLanguage(final String locale) {
        // A null or empty code is ignored, and a code matching no enum entry also returns without
        // calling the API.
        if (Strings.isNullOrEmpty(locale)) {
            return;
        }

        for (QaLanguages qaLanguages : QaLanguages.values()) {
            if (qaLanguages.getLocale().getLanguage().equals(locale)) {
                ApiProvider.getInstance().getApi().setCurrentLanguage(qaLanguages.getId());
                return;
            }
        }
    }

    public static List<QaLanguages> getSupportedLanguages() {
        List<Integer> supportedLanguages = ApiProvider.getInstance().getApi().getAvailableLanguages2().getLanguages();
        List<QaLanguages> results = new ArrayList<QaLanguages>();
        // Results follow the API's order, ids with no enum entry are dropped, and a repeated id is
        // added again.
        for (Integer language : supportedLanguages) {
            for (QaLanguages qaLanguage : QaLanguages.values()) {
                if (qaLanguage.getId() == language) {
                    results.add(qaLanguage);
                }
            }
        }

        return results;
    }

    public static void writeOsgiNl(final String value) {
        final URL url = Platform.getConfigurationLocation().getURL();
        final RandomAccessFile raf = openConfigFile(url, CONFIG_INI_PATH);
        if (raf == null) {
            return;
        }

        // Try-with-resources on the already opened file closes it on the early return too.
        try (raf) {
            String str;
            // start of the line that is read next
            long lineStart = raf.getFilePointer();

            while ((str = raf.readLine()) != null) {
                if (!str.contains(OSGI_NL_PREFIX)) {
                    lineStart = raf.getFilePointer();
                    continue;
                }

                // replace the value right after the "=", keeping the line end and the lines after it
                byte[] rest = new byte[(int) (raf.length() - lineStart - str.length())];
                raf.seek(lineStart + str.length());
                raf.readFully(rest);
                raf.seek(lineStart + str.indexOf("=") + 1);

                raf.writeBytes(value);
                raf.write(rest);
                // Truncating at the write position drops leftover bytes when the new value is
                // shorter than the old one.
                raf.setLength(raf.getFilePointer());
                // nl found, no need to continue the external loop
                return;
            }

            // no osgi.nl line has been found in the whole file, lets add one at the end
            raf.writeBytes(OSGI_NL_PREFIX + value);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void ensureFileEncodingOption() {
        final URL url = Platform.getInstallLocation().getURL();
        final RandomAccessFile raf = openConfigFile(url, ECLIPSE_INI_PATH);
        if (raf == null) {
            return;
        }

        try (raf) {
            String str;
            // first just read all file lines
            while ((str = raf.readLine()) != null) {
                // if option present, then just return
                if (str.contains(FILE_ENCODING_OPTION)) {
                    return;
                }
            }
            // if option not present, add it
            raf.writeBytes(FILE_ENCODING_OPTION);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static RandomAccessFile openConfigFile(final URL url, final String path) {
        File configFile = null;
        try {
            // toFileURL turns the platform location URL into a local file URL, and the path is
            // appended to it.
            configFile = new File(FileLocator.toFileURL(url).getPath() + path);
            if (!configFile.exists()) {
                LOG.error("Config file cannot be found");
                return null;
            }
            if (!configFile.canWrite()) {
                LOG.error("do you have enough rights to write config file?");
                return null;
            }
        }
        catch (IOException e) {
            LOG.error("Error while modifying eclipse config.ini file", e);
            return null;
        }

        // open the config.ini file for writing
        try {
            // Mode "rws" makes every write update content and metadata on disk synchronously.
            return new RandomAccessFile(configFile, "rws");
        }
        catch (FileNotFoundException e) {
            LOG.error(String.format("Config file %s could not be found", path), e);
            return null;
        }
    }

}
