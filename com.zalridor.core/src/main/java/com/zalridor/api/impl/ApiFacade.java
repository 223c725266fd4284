/*
 * Interface through which plug-in and test code reach the native analysis layer, obtained from
 * ApiProvider. CorePlugin calls initApi2 when the bundle starts and shutdownApi when it stops. The
 * fixtures set up an analysis project through createProject2, then register source files with
 * addFile2, after which the tree manager reads trees and diagnostics. Unlike BridgeCaller, which
 * returns strings and byte arrays, this interface returns lists and typed objects.
 */
package com.zalridor.api.impl;

import com.zalridor.api.QACCTInfo;
import com.zalridor.api.QAComponents;
import com.zalridor.api.QADiagnostic;
import com.zalridor.api.QAFile;
import com.zalridor.api.QALanguages;
import com.zalridor.api.QAMessage;
import com.zalridor.api.QAMessageLevel;
import com.zalridor.api.QARule;
import com.zalridor.api.QASourceLanguage;
import com.zalridor.api.QATrees;
import com.zalridor.bridge.info.BridgeInfo;
import com.zalridor.jaxb.QAMessageRuleMapping;
import com.zalridor.jaxb.QARuleGrouping;

import java.util.List;

/**
 * The calls the plug-in makes on the native analysis layer. {@link QAServiceImpl} implements it
 * over the native bridge.
 */
public interface ApiFacade {

	/**
	 * The filters are passed as lists here, while the bridge's getDiagnostics takes messages and
	 * rules as strings and the levels as one long value.
	 */
	List<QADiagnostic> getDiagnostics2(String filePath, List<QAMessage> qaDiagnosticsFilterList,
			List<QARule> qaDiagnosticRuleFilterList, List<QAMessageLevel> qaDiagnosticLevelFilterList);

	/**
	 * The fixtures pass the language from detectLanguage, the file's OS path, empty strings and
	 * zeros for the other arguments.
	 */
	void addFile2(QASourceLanguage language, String path, String extraArgs, int qaliExclusionLevel,
			String suggestedCCT, int rollMD5sum);

	/**
	 * The fixtures pass the analysis project folder as projectName and empty strings for all other
	 * arguments.
	 */
	void createProject2(String projectName, String extraArgs, String projectType, String cct, String cctPath);

	void addCct(String cctName);

	void setActiveCct(int isLiveMode, String cctName);

	@Deprecated
	void initProjectMngr2(String projDir, String resultsDir);

	@Deprecated
	void initResults2(String projDir, String resultsDir);

	/**
	 * ProjectSettings.isAnalysisEnabled passes the project name and the analysis project folder as
	 * the second argument.
	 */
	boolean isQAFProject(String pName, String pType);

	void removeFile2(String path);

	/**
	 * A newly created analysis project with no files added is expected to return a single empty
	 * string.
	 */
	List<String> getFiles();

	List<String> getFileExtensionList();

	QAFile getQAFile2(String qafFile);

	QAMessageRuleMapping getMessageRuleMap2(String path, String version);

	QARuleGrouping getRuleGroup2(String path, String version);

	List<QADiagnostic> getCctList();

	boolean hasResults(String filePath);

	boolean hasUpToDateResults(String filePath);

	QACCTInfo getCctInfo(String cctName);

	String getInstallBinaryPath();

	String getInstallPath();

	String getLicenseServer();

	String getQAFHelp(boolean isFullMode);

	String getUserAppConfigPath();

	String getUserConfigPath();

	String getUserLibrary();

	String getVersionNumber();

	/**
	 * Still read by tests to check that ProjectSettings.reloadWorkspace handed the workspace
	 * setting down through setWorkspace.
	 */
	@Deprecated
	String getWorkspace();

	@Deprecated
	void initDeploymentInfo2();

	void setLicenseServer(String server, String port);

	void setUserLibrary(String cctFilePath);

	@Deprecated
	void setWorkspace(String userCodeBase);

	String getPrqaBridgePath();

	/**
	 * One call here covers what the bridge does with two separate calls, setNativeLogFile and
	 * setDebugLevel.
	 */
	void setDebugLevelAndLog(String fileName, int debugLevel);

	long getDebugLevel2();

	/**
	 * Backs the tree refreshes; the bridge counterpart returns the trees as bytes and takes the
	 * file names as one string.
	 */
	QATrees getTrees2(boolean recurse, int maxSubLevels, String fileName);

	QALanguages getAvailableLanguages2();

	int getCurrentLanguage();

	void setCurrentLanguage(int languageCode);

	QAComponents getComponents2();

	List<String> getCmaProjects();

	/**
	 * Must run before the other calls; CorePlugin.start calls it before reading getInstallPath for
	 * the SDK location default.
	 */
	int initApi2();

	void shutdownApi();

	void shutdownApp();

	void clearCachedObjects();

	boolean isLicenseValid();

	void setBindKey2();

	String getReportTools();

	BridgeInfo getBridgeInfo();
}
