package com.zalridor.api.impl;

import com.google.common.base.Strings;
import com.zalridor.api.QACCTInfo;
import com.zalridor.api.QAComponent;
import com.zalridor.api.QAComponents;
import com.zalridor.api.QADiagnostic;
import com.zalridor.api.QAEntities;
import com.zalridor.api.QAFile;
import com.zalridor.api.QALanguages;
import com.zalridor.api.QAMessage;
import com.zalridor.api.QAMessageLevel;
import com.zalridor.api.QARule;
import com.zalridor.api.QASourceLanguage;
import com.zalridor.api.QATrees;
import com.zalridor.api.exceptions.NoResultsException;
import com.zalridor.bridge.caller.BridgeCaller;
import com.zalridor.bridge.caller.PRQABridge;
import com.zalridor.bridge.info.BridgeInfo;
import com.zalridor.core.CorePlugin;
import com.zalridor.core.messages.MessageKeys;
import com.zalridor.jaxb.QAMessageRuleMapping;
import com.zalridor.jaxb.QARuleGrouping;
import com.zalridor.preferences.PreferenceAccess;

import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;

import org.apache.log4j.Logger;

/**
 * This is a singleton facade over the native bridge. Calls are delegated to the BridgeCaller, path
 * arguments get backslashes converted to slashes, and XML results are unmarshalled with JAXB.
 */
public class QAServiceImpl implements ApiFacade {

	/** Logger utility */
	private static final Logger LOG = Logger.getLogger(QAServiceImpl.class);

	/** Shared instance */
	private static final QAServiceImpl INSTANCE = new QAServiceImpl();

	private static final String SLASH = "/";
	private static final String BACKSLASH = "\\";
	private static final String AND = "&";
	private static final String AMP_ENTITY = "amp";

	private static final String UTF8 = "UTF-8";


	/** Reference to bridge in order to interact with native layer */
	private static BridgeCaller bridge;


	public static QAServiceImpl getInstance() {
		return INSTANCE;
	}

	/**
	 * Lazily gets a reference to the bridge.
	 */
	private static BridgeCaller getBridge() {
		// The bridge caller is fetched on first use, not when the class loads, so loading this
		// class alone does not reach the native bridge.
		if ( bridge == null ) {
			bridge = PRQABridge.getBridgeCaller();
		}
		return bridge;
	}


	/**
	 * Gets the QA Diagnostics (QADiagnostic) from native layer in relation with the given
	 * file path.
	 *
	 * @param filePath
	 *            String representing the file path to get results from
	 * @param qaDiagnosticsFilterList
	 *            list of messages, not passed to the native layer
	 * @param qaDiagnosticRuleFilterList
	 *            list of rules, not passed to the native layer
	 * @param qaDiagnosticLevelFilterList
	 *            list of message levels, not passed to the native layer
	 * @return a List of QADiagnostic instances for the given file, empty if none could be read.
	 *
	 * @see QADiagnostic
	 */
	@Override
	public List<QADiagnostic> getDiagnostics2(String filePath, List<QAMessage> qaDiagnosticsFilterList,
			List<QARule> qaDiagnosticRuleFilterList, List<QAMessageLevel> qaDiagnosticLevelFilterList) {
		StringReader result;
		try {
			// Only filePath reaches the native call, which gets null, null and 0 for its other
			// arguments. The three filter lists are never sent.
			result = decodeResults(getBridge().getDiagnostics(filePath, null, null, 0L));
		} catch (NoResultsException e) {
			LOG.debug("No diagnostics returned for file:" + filePath);
			return new ArrayList<QADiagnostic>();
		}

		LOG.debug("Getting diagnostics starting Unmarsheller!");
		try {
			// A new JAXBContext is built on every call. Any parse failure is logged only at debug
			// level and yields an empty list, never null.
			QAEntities qaDiagnosticListRet = (QAEntities) JAXBContext.newInstance(QAEntities.class)
					.createUnmarshaller().unmarshal(result);
			List<QADiagnostic> returnList = qaDiagnosticListRet.getQaDiagnosticList();
			LOG.debug("Getting diagnostics process finished successfully for file: " + filePath + "/n With "
					+ returnList.size() + " diagnostics!");
			return returnList;
		} catch (Exception e) {
			LOG.debug("Getting diagnostics process did not complete successfully for file: " + filePath, e);
		}
		return new ArrayList<QADiagnostic>();
	}


	/**
	 * Add a file to the QA++ project
	 *
	 * @param language
	 *            - QAF-supported language for which the file is written
	 * @param path
	 *            - file path
	 * @param extraArgs
	 *            - extra arguments
	 * @param qaliExclusionLevel
	 *            - exclusion level of the file
	 * @param suggestedCCT
	 *            - if only one CCT is desired to build the file
	 * @param rollMD5sum
	 *            - the file checksum known at the application layer
	 */
	@Override
	public void addFile2(QASourceLanguage language, String path, String extraArgs, int qaliExclusionLevel,
			String suggestedCCT, int rollMD5sum) {
		LOG.debug("API Method call addFile()");
		if (path != null) {
			// Backslashes become forward slashes before the path reaches the native layer; for
			// example, C:\src\a.c becomes C:/src/a.c.
			path = path.replace(BACKSLASH, SLASH); // we transform the windows convention to Linux one
		}
		// The language is sent as its ordinal, so the declaration order of QASourceLanguage is
		// part of the native contract. A null language throws NullPointerException.
		long addFile = getBridge().addFile(language.ordinal(), path, extraArgs, qaliExclusionLevel, suggestedCCT,
				rollMD5sum);
		LOG.debug("Add file response code: " + addFile);
	}


	/**
	 * Create a new QA project.
	 *
	 * @param projectName
	 *            - the name and path of the new project
	 * @param extraArgs
	 *            - extra arguments to pass to QAF; for example "-w"
	 * @param projectType
	 *            - project type
	 * @param cct
	 *            - name of the CCT content
	 * @param cctPath
	 *            - path to the (user) CCT file
	 */
	@Override
	public void createProject2(String projectName, String extraArgs, String projectType, String cct,
			String cctPath) {
		LOG.debug("API Method call createProject()");
		// The four path-like arguments all get the same slash conversion, while extraArgs is
		// passed unchanged.
		if (projectName != null) {
			projectName = projectName.replace(BACKSLASH, SLASH);
		}
		if (projectType != null) {
			projectType = projectType.replace(BACKSLASH, SLASH);
		}
		if (cct != null) {
			cct = cct.replace(BACKSLASH, SLASH);
		}
		if (cctPath != null) {
			cctPath = cctPath.replace(BACKSLASH, SLASH);
		}
		long createProject = getBridge().createProject(projectName, extraArgs, projectType, cct, cctPath);
		LOG.debug("Create project response code: " + createProject);
	}


	/**
	 * Adds a user-defined CCT to the native layer.
	 *
	 * @param cctName
	 *            - name of the CCT
	 */
	@Override
	public void addCct(String cctName) {
		getBridge().addCCT(cctName);
	}


	/**
	 * Instruct QA++/DIR to set the active CCT
	 *
	 * @param isLiveMode
	 *            - live or static mode
	 * @param cctName
	 *            - name of the CCT
	 */
	@Override
	public void setActiveCct(int isLiveMode, String cctName) {
		getBridge().setActiveCCT(isLiveMode, cctName);
	}


	/**
	 * 
	 * Initializes the API with a specific project and results data.
	 *
	 * @param projDir
	 *            - project to init the API with
	 * @param resultsDir
	 *            - results within the project
	 */
	@Override
	@Deprecated
	public void initProjectMngr2(String projDir, String resultsDir) {
		LOG.debug("API Method call initProjectMngr");
		// The same literal "GUI" is also passed by initResults2, initApi2 and setBindKey2.
		getBridge().initProjectMngr("GUI", projDir, resultsDir);
	}


	/**
	 * Initializes the API with a specific project and results data.
	 *
	 * @param projDir
	 *            - project to init the API with
	 * @param resultsDir
	 *            - results within the project
	 */
	@Override
	@Deprecated
	public void initResults2(String projDir, String resultsDir) {
		getBridge().initResults("GUI", projDir, resultsDir);
		// Aggregation runs right after the results are loaded, so callers see aggregated data
		// without a separate call.
		getBridge().aggregate();
	}


	/**
	 * Checks if the directory is a valid QAF project.
	 *
	 * @param pName
	 *            - project name
	 * @param pType
	 *            - project location
	 * @return true if the given directory is a valid QAF Project, false otherwise.
	 */
	@Override
	public boolean isQAFProject(String pName, String pType) {
		boolean ret = getBridge().isQAFProject(pName, pType);
		LOG.debug(String.format("API Method call isQAFProject for project '%s' returned : '%s'", pType, ret));
		return ret;
	}


	/**
	 * Removes the file from the QAF project.
	 * 
	 * @param path
	 *            - the path to the file name
	 */
	@Override
	public void removeFile2(String path) {
		LOG.debug("API Method call removeFile()");
		if (path != null) {
			path = path.replace(BACKSLASH, SLASH);
		}
		long removeFile = getBridge().removeFile(path);
		LOG.debug("Remove file response code: " + removeFile);
	}


	/**
	 * Get a list of filenames (including path) that exist in the QAF project
	 * 
	 * @return the list of files in the QAF project
	 */
	@Override
	public List<String> getFiles() {
		LOG.debug("API Method call getFiles()");
		List<String> returnList = new ArrayList<String>();
		String files = getBridge().getFiles();
		LOG.debug("Get files response: " + files);
		// The native result is split on semicolons, so "a.c;b.c" gives [a.c, b.c]. An empty string
		// gives a single empty element, and null throws NullPointerException.
		returnList.addAll(Arrays.asList(files.split(";")));
		return returnList;
	}


	@Override
	public List<String> getFileExtensionList() {
		List<String> returnList = new ArrayList<String>();
		// Every dot is removed before splitting, so ".c;.cpp" gives [c, cpp]. Dots inside an entry
		// are dropped as well.
		returnList.addAll(Arrays.asList(getBridge().getFileExtensions().replace(".", "").split(";")));
		return returnList;
	}

	/**
	 * Gets the QA file description from the native layer.
	 * 
	 * @param qafFile
	 *            - path of the file
	 * @return the QA file, or null if none could be read
	 */
	@Override
	public QAFile getQAFile2(String qafFile) {
		LOG.debug("Getting QA File[Native] process launched for file: " + qafFile);
		String xmlQaFile = getBridge().getQAFile(qafFile);
		// Null or empty XML means there is no file description, so null is returned without
		// unmarshalling.
		if (Strings.isNullOrEmpty(xmlQaFile)) {
			return null;
		}

		try {
			LOG.debug("Getting QA File[Native] starting Unmarsheller!");
			QAFile qaFileRet = (QAFile) JAXBContext.newInstance(QAFile.class).createUnmarshaller().unmarshal(new StringReader(xmlQaFile));
			LOG.debug("Getting QA File[Native] process finished successfully!!");
			return qaFileRet;
		} catch (Exception e) {
			LOG.error("Error unmarshalling qaFile XML", e);
		}
		return null;
	}


	/**
	 * Retrieves the rule to message mapping from QAF
	 *
	 * @return null if the result is empty or cannot be read, else an object representing the rule to
	 *         message mapping
	 */
	@Override
	public QAMessageRuleMapping getMessageRuleMap2(String path, String version) {
		LOG.debug("API Method call getMessageRuleMap");
		StringReader result;
		try {
			// Empty native output returns null here rather than propagating NoResultsException.
			result = decodeResults(getBridge().getMessageRuleMap());
		} catch (NoResultsException e) {
			LOG.debug("No message rule map were returned by the call");
			return null;
		}
		try {
			return (QAMessageRuleMapping) JAXBContext
					.newInstance(QAMessageRuleMapping.class).createUnmarshaller().unmarshal(result);
		} catch (Exception e) {
			LOG.error(MessageKeys.getString(MessageKeys.ERROR_MESSAGE_RULE_MAP), e);
		}
		return null;
	}


	/**
	 * Retrieves the Rule Group XML present in the QAF layer.
	 *
	 * @return null if the result is empty or cannot be read, else an object representing the rule group.
	 */
	@Override
	public QARuleGrouping getRuleGroup2(String path, String version) {
		LOG.debug("API Method call getRuleGroup");
		StringReader result;
		try {
			// Empty native output returns null here rather than propagating NoResultsException.
			result = decodeResults(getBridge().getRuleGroups());
		} catch (NoResultsException e) {
			LOG.debug("No rule group were returned by the call");
			return null;
		}
		try {
			return (QARuleGrouping) JAXBContext
					.newInstance(QARuleGrouping.class).createUnmarshaller().unmarshal(result);
		} catch (Exception e) {
			LOG.error(MessageKeys.getString(MessageKeys.ERROR_RULE_GROUP), e);
		}
		return null;
	}


	/**
	 * Not implemented, always returns null.
	 */
	@Override
	public List<QADiagnostic> getCctList() {
		return null;
	}


	/**
	 * Checks whether or not the supplied file has results
	 * 
	 * @param filePath
	 *            - path of the file
	 * @return - true if the input file has QAF results.
	 */
	@Override
	public boolean hasResults(String filePath) {
		return getBridge().hasResults(filePath);
	}


	/**
	 * Returns true if the given file has an up to date result.
	 * 
	 * @param filePath
	 *            - path of the file
	 * @return true if the results of the file are up to date
	 */
	@Override
	public boolean hasUpToDateResults(String filePath) {
		return getBridge().hasUpToDateResults(filePath);
	}


	/**
	 * Not implemented, always returns null.
	 * 
	 * @param cctName
	 *            - name of the cct
	 */
	@Override
	public QACCTInfo getCctInfo(String cctName) {
		return null;
	}


	/**
	 * Get the absolute path to the installed binary
	 *
	 * @return the full absolute path to the installed binary
	 */
	@Override
	public String getInstallBinaryPath() {
		return getBridge().getInstallBinaryPath();
	}


	/**
	 * Get the absolute path to the QA++/DA root
	 *
	 * @return the full absolute path to the installation of the bundle
	 */
	@Override
	public String getInstallPath() {
		return getBridge().getInstallPath();
	}


	/**
	 * Gets the location of the license server from the native code
	 *
	 * @return The license server location
	 */
	@Override
	public String getLicenseServer() {
		return getBridge().getLicenseServer();
	}


	/**
	 * Determine the path to the QAF help
	 *
	 * @param isFullMode
	 *            - full or reduced help
	 * @return the path to the QAF help
	 */
	@Override
	public String getQAFHelp(boolean isFullMode) {
		return getBridge().getQAFHelp(isFullMode);
	}


	/**
	 * Get the User application Configuration path
	 *
	 * @return the full absolute path to the users application configuration space for the bundle
	 */
	@Override
	public String getUserAppConfigPath() {
		return getBridge().getUserAppConfigPath();
	}


	/**
	 * Get the User Configuration path
	 *
	 * @return the full absolute path to the users user's configuration space
	 */
	@Override
	public String getUserConfigPath() {
		return getBridge().getUserConfigPath();
	}


	/**
	 * Determines the target library requested by the user.
	 *
	 * @return the target library as reported by the native layer
	 */
	@Override
	public String getUserLibrary() {
		return getBridge().getUserLibrary();
	}


	/**
	 * Returns the version reported by the native layer.
	 */
	@Override
	public String getVersionNumber() {
		return getBridge().getVersionNumber();
	}


	/**
	 * Determine the code base location
	 * 
	 * @return the path to the code base
	 */
	@Override
	@Deprecated
	public String getWorkspace() {
		return getBridge().getWorkspace();
	}


	@Override
	@Deprecated
	public void initDeploymentInfo2() {
		getBridge().initDeploymentInfo();
	}


	/**
	 * Set the license server and port number of the location to get licenses from
	 * 
	 * @param server
	 *            - the license server as a string
	 * @param port
	 *            - the license port number as a string
	 */
	@Override
	public void setLicenseServer(String server, String port) {
		getBridge().setLicenseServer(server, port);
	}


	/**
	 * Sets the location of the target library when supplied by the user
	 * 
	 * @param cctFilePath
	 *            - path to the user's CCT file
	 */
	@Override
	public void setUserLibrary(String cctFilePath) {
		getBridge().setUserLibrary(cctFilePath);
	}


	/**
	 * Sets the code base location
	 * 
	 * @param userCodeBase
	 *            - path to the user's code base
	 */
	@Override
	@Deprecated
	public void setWorkspace(String userCodeBase) {
		getBridge().setWorkspace(userCodeBase);
	}


	@Override
	public String getPrqaBridgePath() {
		// This is read statically from PRQABridge, so it does not create the bridge caller.
		return PRQABridge.getPrqaBridgePath();
	}


	@Override
	public void setDebugLevelAndLog(String fileName, int debugLevel) {
		getBridge().setDebugLevel(debugLevel);
		getBridge().setNativeLogFile(fileName);
	}


	@Override
	public long getDebugLevel2() {
		return getBridge().getDebugLevel();
	}


	@Override
	public QATrees getTrees2(boolean recurse, int maxSubLevels, String fileName) {

		LOG.debug("API Method call getTrees()");
		StringReader result;
		try {
			// recurse and maxSubLevels go straight to the native call, which produces the FT, MT
			// and RT trees.
			result = decodeResults(getBridge().getTrees( recurse, maxSubLevels, fileName ));
		} catch (NoResultsException e) {
			LOG.debug("No trees were returned by the call");
			return null;
		}

		try {
			// The XML root must be Tr, matching the root element declared on QATrees.
			return (QATrees) JAXBContext.newInstance( QATrees.class ).createUnmarshaller().unmarshal( result );
		} catch (Exception e) {
			LOG.error("Error unmarshalling trees", e);
		}
		return null;
	}


	/**
	 * Retrieves registered language extension and the corresponding
	 * supported QAF language from native layer.
	 * @return the available languages, empty if none could be read
	 */
	@Override
	public QALanguages getAvailableLanguages2() {
		LOG.debug("API Method call getAvailableLanguages()");
		String xmlQaLanguageExtensions = getBridge().getAvailableLanguages();
		// Unlike getQAFile2, missing data yields an empty QALanguages here, never null.
		if (Strings.isNullOrEmpty(xmlQaLanguageExtensions)) {
			return new QALanguages();
		}

		try {
			return (QALanguages) JAXBContext.newInstance(QALanguages.class).createUnmarshaller()
					.unmarshal(new StringReader(xmlQaLanguageExtensions));
		} catch (Exception e) {
			LOG.error("Error unmarshelling qa languages", e);
		}
		return new QALanguages();
	}


	@Override
	public int getCurrentLanguage() {
		return getBridge().getCurrentLanguage();
	}


	@Override
	public void setCurrentLanguage(int languageCode) {
		getBridge().setCurrentLanguage(languageCode);
	}


	@Override
	public QAComponents getComponents2() {
		LOG.debug("API Method call getComponents()");
		String xmlComponents = getBridge().getComponents();

		try {
			// There is no null check before this line. A null string makes StringReader throw
			// inside the try, so the caller gets an empty QAComponents.
			QAComponents qaComponents = (QAComponents) JAXBContext.newInstance(QAComponents.class)
					.createUnmarshaller().unmarshal(new StringReader(xmlComponents));
			for (QAComponent component : qaComponents.getQaComponent()) {
				// Each component's doc path is resolved before returning. A failure on any one
				// component discards the whole result, and an empty QAComponents is returned.
				component.setDocPath(resolveDocPath(component));
			}
			return qaComponents;
		} catch (Exception e) {
			LOG.error("Error unmarshelling qa components", e);
		}
		return new QAComponents();
	}


	/**
	 * Returns the component's documentation path, or the path of its manual
	 * inside the SDK location when none is set.
	 */
	private String resolveDocPath(QAComponent component) {
		// An empty doc path is replaced by a manual under the SDK location. For name X and version
		// 1.0 this gives <sdk>/components/X-1.0/doc-en_US/component_manual/html/X-manual.html. A
		// null doc path throws here.
		if (component.getDocPath().equals("")) {
			return PreferenceAccess.getPreference( CorePlugin.SDK_LOCATION ) + "/components/" + component.getName() + "-" +
                    component.getVersion() + "/doc-en_US/component_manual/html/" + component.getName() + "-manual.html";
		}
		return component.getDocPath();
	}


	/**
	 * Returns a list of the CMA projects
	 *
	 * @return the list of projects names, or an empty list if empty
	 */
	@Override
	public List<String> getCmaProjects() {
		LOG.debug("getCMAProjects() method call");
		String cmaProjects = getBridge().getCMAProjects();
		LOG.debug("getCMAProjects() method call result: " + cmaProjects);
		if (Strings.isNullOrEmpty(cmaProjects)) {
			return new ArrayList<String>(0);
		}
		// Arrays.asList returns a fixed-size list, so callers cannot add or remove entries. The
		// empty-case list, by contrast, is a growable ArrayList.
		return Arrays.asList(cmaProjects.split(";"));
	}


	@Override
	public int initApi2() {
		LOG.debug("initApi() method call");
		return getBridge().initApi("GUI");
	}


	@Override
	public void shutdownApi() {
		LOG.debug("shutdownApi() method call");
		getBridge().shutdownApi();
	}


	@Override
	public void shutdownApp() {
		LOG.debug("shutdownApp() method call");
		getBridge().shutdownApp();
	}


	@Override
	public void clearCachedObjects() {
		LOG.debug("clearCachedObjects() method call");
		getBridge().clearCachedObjects();
	}


	/**
	 * @return whether the current cached license is valid or not
	 */
	@Override
	public boolean isLicenseValid() {
		return getBridge().isLicenseValid();
	}


	@Override
	public void setBindKey2() {
		getBridge().setBindKey("GUI");
	}


	@Override
	public String getReportTools() {
		String reportTools = getBridge().getReportTools();
		LOG.debug("getReportTools() method call returns: " + reportTools);
		return reportTools;
	}


	/**
	 * Decodes the bytes as UTF8 characterset
	 * @param data
	 * @return reader of the decoded data
	 * @throws NoResultsException if nothing was decoded
	 */
	private StringReader decodeResults(byte[] data) {
		// Charset.decode replaces malformed UTF-8 sequences with the replacement character instead
		// of failing.
		Charset charset = Charset.forName(UTF8);
		CharBuffer decodedChars = charset.decode(ByteBuffer.wrap(data));
		if(decodedChars.length() > 0) {
			Pattern pattern = Pattern.compile(AND);
			Matcher matcher = pattern.matcher(decodedChars);
			decodedChars = CharBuffer.wrap(matcher.replaceAll(AND + AMP_ENTITY + ";"));
		}
		// A zero-length array ends up here as NoResultsException, which callers turn into an empty
		// list or null. A null array throws NullPointerException earlier, in ByteBuffer.wrap.
		if(decodedChars.length() == 0) {
			throw new NoResultsException("No results were provided by QAF");
		}
		return new StringReader(decodedChars.toString());
	}


	@Override
	public BridgeInfo getBridgeInfo() {
		// This is read statically from PRQABridge, so it does not create the bridge caller.
		return PRQABridge.getBridgeInfo();
	}
}
