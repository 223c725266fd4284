/*
 * Declares one native method for each call into the analysis layer. The methods link only after
 * PRQABridge has loaded the bridge library, and the constructor is package-private, so callers get
 * the single instance from PRQABridge.getBridgeCaller. Lists come back as single strings and XML
 * results as UTF-8 byte arrays, which callers have to convert before use.
 */
package com.zalridor.bridge.caller;

/**
 * Java side of the native bridge: one native method per call into the analysis layer. Results
 * that hold XML come back as UTF-8 bytes.
 */
public class BridgeCaller {

	BridgeCaller() {
	}

	public native int initApi(String key);

	public native void setBindKey(String key);

	public native void initDeploymentInfo();

	public native void shutdownApi();

	public native void shutdownApp();

	public native void clearCachedObjects();

	public native long createProject(String projectName, String extraArgs, String projectType, String cct,
			String cctPath);

	public native boolean isQAFProject(String projectName, String projectLocation);

	/**
	 * The init calls take a key as first argument, which the ApiFacade counterparts do not.
	 */
	public native void initProjectMngr(String key, String projDir, String resultsDir);

	public native void initResults(String key, String projDir, String resultsDir);

	public native void aggregate();

	/**
	 * Takes the language as an int, where ApiFacade.addFile2 takes a QASourceLanguage.
	 */
	public native long addFile(int language, String path, String extraArgs, int exclusionLevel, String cct,
			int md5);

	public native long removeFile(String path);

	public native String getFiles();

	public native String getFileExtensions();

	public native String getQAFile(String path);

	/**
	 * Returns XML as UTF-8 bytes; messages and rules come in as strings and the levels as one long
	 * value.
	 */
	public native byte[] getDiagnostics(String filePath, String messages, String rules, long levels);

	public native boolean hasResults(String filePath);

	public native boolean hasUpToDateResults(String filePath);

	/**
	 * File names are passed as one string, where ApiFacade.getTrees2 takes a single fileName.
	 */
	public native byte[] getTrees(boolean recurse, int maxSubLevels, String fileNames);

	/**
	 * Takes no arguments, while ApiFacade.getMessageRuleMap2 and getRuleGroup2 take a path and a
	 * version.
	 */
	public native byte[] getMessageRuleMap();

	public native byte[] getRuleGroups();

	public native void addCCT(String cctName);

	public native void setActiveCCT(int isLiveMode, String cctName);

	public native String getUserLibrary();

	public native void setUserLibrary(String path);

	public native String getWorkspace();

	public native void setWorkspace(String path);

	public native String getVersionNumber();

	public native String getInstallPath();

	public native String getInstallBinaryPath();

	public native String getUserConfigPath();

	public native String getUserAppConfigPath();

	public native String getQAFHelp(boolean isFullMode);

	public native String getReportTools();

	public native String getCMAProjects();

	public native String getComponents();

	public native String getAvailableLanguages();

	public native int getCurrentLanguage();

	public native void setCurrentLanguage(int languageCode);

	public native String getLicenseServer();

	public native void setLicenseServer(String server, String port);

	public native boolean isLicenseValid();

	/**
	 * Level and log file are set by two separate calls here, combined in
	 * ApiFacade.setDebugLevelAndLog.
	 */
	public native void setDebugLevel(int level);

	public native long getDebugLevel();

	public native void setNativeLogFile(String fileName);
}
