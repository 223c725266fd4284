/*
 * Holds one in-memory copy of the file, message and rule trees and of the rule configuration that
 * the analysis API returns for the current project, and answers lookups over them for UI adapters.
 * A static instance is built when the class loads. Its constructor collects the language helpers
 * that can load, registers a preference listener that refreshes selection-based commands, and
 * reloads the workspace when a project and workspace location are set. resetProject initialises
 * the API project, resets the helper, loads the rule mapping and grouping, and refreshes commands.
 * refreshTrees and updateDiagnostics then fill and patch the trees that findFileItem,
 * getFileStatus and hasMessages search.
 */
package com.zalridor.core.utils;

import com.google.common.base.Strings;
import com.zalridor.api.QAComponent;
import com.zalridor.api.QAComponents;
import com.zalridor.api.QADiagnostic;
import com.zalridor.api.QADiagnosticsItem;
import com.zalridor.api.QASourceLanguage;
import com.zalridor.api.QATreeItem;
import com.zalridor.api.QATreeItemType;
import com.zalridor.api.QATrees;
import com.zalridor.api.impl.ApiFacade;
import com.zalridor.api.impl.ApiProvider;
import com.zalridor.bridge.settings.BridgeSettings;
import com.zalridor.core.jobs.PRQAProgressDialogMonitor;
import com.zalridor.core.messages.MessageKeys;
import com.zalridor.core.project.ProjectSettings;
import com.zalridor.core.utils.helpers.CppHelper;
import com.zalridor.core.utils.helpers.DefaultHelper;
import com.zalridor.core.utils.helpers.JavaHelper;
import com.zalridor.core.utils.helpers.LanguageHelper;
import com.zalridor.core.workspace.WorkspaceResources;
import com.zalridor.jaxb.QAMessageRuleMapping;
import com.zalridor.jaxb.QAMessageRuleMapping.QAMessageRuleMapEntry;
import com.zalridor.jaxb.QARuleGrouping;
import com.zalridor.jaxb.QARuleGrouping.QARuleGroupEntry;
import com.zalridor.core.CorePlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;

public class QaTreeManager
{

    private static Logger log = Logger.getLogger(QaTreeManager.class);

    /**
     * Both stay null until loadRuleConfig runs; while null, getRulesForMessage returns an empty
     * list and the findRule methods return null.
     */
    private QAMessageRuleMapping messageRuleMapping;
    private QARuleGrouping ruleGrouping;
    /**
     * All three are null until refreshTrees runs and again after clearTrees, so lookups that take
     * one of them as a root must handle null.
     */
    private QATreeItem qaFileTree, qaMessageTree, qaRuleTree;
    /**
     * Order matters: getHelper returns the first entry whose supports() accepts the project, so
     * the C/C++ helper is asked before the Java one.
     */
    private static List<LanguageHelper> helpers;
    private static LanguageHelper defaultHelper;
    /**
     * The instance is built while the class initialises. Static initialisers run in textual order,
     * so log is already set when the constructor logs. helpers, defaultHelper, commandService and
     * preferenceStore have no initialiser, so the values the constructor assigns are not
     * overwritten afterwards.
     */
    private static QaTreeManager instance = new QaTreeManager();
    /** The CommandService */
    private static ICommandService commandService;
    /** The preference store. */
    private static IPreferenceStore preferenceStore;

    /**
     * getFileStatus maps file tree item types onto these values.
     */
    public static enum FileStatus
    {
        NOT_DONE, UPTODATE, OUTDATED, WITH_ERRORS
    };

    /**
     * Instance field initialisers run before the constructor body, so api is already set when the
     * constructor runs.
     */
    private ApiFacade api = ApiProvider.getInstance().getApi();

    public static long refreshTimestamp = 0;

    /* Initialize tree commands */
    private QaTreeManager()
    {
        // Fetched before the helpers are built, because each helper is given this service.
        commandService = (ICommandService) PlatformUI.getWorkbench().getService(ICommandService.class);

        helpers = new ArrayList<LanguageHelper>();
        // Building a helper throws NoClassDefFoundError when its plugin classes are absent; the
        // helper is then skipped and the list is shorter, but construction continues.
        try
        {
            helpers.add(new CppHelper(commandService));
        }
        catch (NoClassDefFoundError e)
        {
            log.warn("No CDT present, cannot get C/C++ helper");
        }
        try
        {
            helpers.add(new JavaHelper(commandService));
        }
        catch (NoClassDefFoundError e)
        {
            log.warn("No JDT present, cannot get Java helper");
        }
        // Always created, so getHelper has a fallback whenever no listed helper supports a
        // project.
        defaultHelper = new DefaultHelper(commandService);
    	preferenceStore = CorePlugin.getDefault().getPreferenceStore();

        preferenceStore.addPropertyChangeListener(new IPropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent event)
            {
                log.info("change property " + event.getProperty());
                // ignore changes when the old and new values are identical.
                if (Objects.equals(event.getOldValue(), event.getNewValue()))
                {
                    return;
                }
                // Only this property triggers a refresh; every other change is only logged.
                if (event.getProperty().equals("CURRENT_SELECTION_NAME"))
                {
                    log.info("The current selection is changed. CurrentSelection = " + event.getNewValue());
                    // Refresh command based on the current selection.
                    // All of commands that process on file(s) will be refreshed.
                    refreshCommands("zalridor.ui.menus.analyze.fileBased.commands.currentSelection",
                            "zalridor.ui.menus.analyze.projectBased.commands.currentSelection", 
                            "zalridor.ui.menus.analyze.fullAnalysis.commands.currentSelection",
                            "zalridor.ui.menus.analyze.cleanAnalysis.commands.currentSelection",
                    		"zalridor.ui.menus.report.commands.currentSelection",
                    		"zalridor.ui.menus.upload.qa.commands.currentSelection",
                    		"zalridor.ui.menus.upload.structure.commands.currentSelection");
                }
            }
        });

        /*
         * If everything is ok, and workspace has been set in the preferences
         * page, import projects in the workspace directory.
         */
        if (ProjectSettings.hasCurrentProject() && !Strings.isNullOrEmpty(BridgeSettings.getWorkspaceLocation()))
        {
            // reloadWorkspace also refreshes the project commands, with a null project.
            reloadWorkspace();
        }
    }

    public static QaTreeManager getInstance()
    {
        return instance;
    }

    /* Java getters to be called in the adapters */

    public QATreeItem getQaFileTree()
    {
        return qaFileTree;
    }

    public QATreeItem getQaMessageTree()
    {
        return qaMessageTree;
    }

    public QATreeItem getQaRuleTree()
    {
        return qaRuleTree;
    }

    public void clearTrees()
    {
        qaFileTree = null;
        qaMessageTree = null;
        qaRuleTree = null;
    }

    /**
     * Refresh commands after project change.
     * 
     * @param project Changed project
     */
    public void refreshProjectCommands(final IProject project)
    {
        // syncExec runs the refresh on the UI thread and blocks the caller until it finishes, so
        // this can be called from background jobs.
        Display.getDefault().syncExec(new Runnable()
        {
            @Override
            public void run()
            {
                /*
                 * Refresh command based on the current project. Commands on toolbar buttons, popup menu items will be
                 * refreshed.
                 */
                refreshCommands(
                        "zalridor.ui.menus.analyze.fileBased.commands.project",
                        "zalridor.ui.menus.analyze.fileBased.commands.BuildProcess",
                        "zalridor.ui.menus.analyze.cleanAnalysis.commands.project",
                        "zalridor.ui.menus.report.commands.project",
                        "zalridor.ui.menus.upload.qa.commands.project",
                        "zalridor.ui.menus.upload.structure.commands.project",
                        "zalridor.ui.menus.admin.commands.removeProject",
                        "zalridor.ui.menus.admin.commands.generateBaseline");
            }
        });
    }

    /* File tree construction */

    /* pass complete (true) rather than partial (false) updates */
    public void refreshTrees(boolean complete, List<IResource> resourcesToUpdate)
    {
        // A null or empty list gives an empty path list, a count of 0 and an empty joined string.
        // For locations /a/x.c and /a/y.c the API gets count 2 and the two paths joined by
        // joinPaths' separator.
        List<String> strResourceList = toLocationList(resourcesToUpdate);
        String strJoined = joinPaths(strResourceList);
        QATrees trees = api.getTrees2(true, strResourceList.size(), strJoined);

        // With complete false the file tree is left unchanged, while the message and rule trees
        // below are replaced on every call.
        if (complete)
        {
            // With no resource list the new file tree replaces the old one outright; otherwise the
            // new tree is taken and the diagnostics of files not being updated are carried over
            // from the old one.
            if (resourcesToUpdate == null || resourcesToUpdate.isEmpty())
            {
                qaFileTree = trees.getQaFileTree();
            }
            else
            {
                mergeFileTree(resourcesToUpdate, trees.getQaFileTree());
            }
        }
        qaMessageTree = trees.getQaMessageTree();
        qaRuleTree = trees.getQaRuleTree();
    }

    /**
     * Returns each resource's absolute location as a string, in input order; a null list gives an
     * empty list, never null.
     */
    private List<String> toLocationList(List<IResource> resources)
    {
        List<String> strResourceList = new ArrayList<String>();
        if (resources == null || resources.isEmpty())
        {
            return strResourceList;
        }
        for (IResource r : resources)
        {
            strResourceList.add(r.getLocation().toString());
        }
        return strResourceList;
    }

    private void mergeFileTree(List<IResource> resources, QATreeItem newQaFileTree)
    {
        // The old tree is captured through TreeSnapshot before qaFileTree is overwritten, so
        // reuseMessages can still find the previous items and their diagnostics.
        QATreeItem oldQaFileTree = TreeSnapshot.snapshot(qaFileTree);
        qaFileTree = newQaFileTree;
        reuseMessages(oldQaFileTree, resources);
    }

    /**
     * Works only on the first and second top-level subtrees of the new tree. Each leaf under them
     * is offered the diagnostics of its matching item in the old tree.
     */
    private void reuseMessages(QATreeItem oldQaFileTree, List<IResource> resources)
    {
        if (qaFileTree == null)
            return; /* Backstop, should not happen */
        if (qaFileTree.getSubTree().size() > 0)
        {
            List<QATreeItem> newLeaves = flattenLeaves(qaFileTree.getSubTree().get(0));
            for (QATreeItem item : newLeaves)
                copyMessages(item, oldQaFileTree, resources);
        }
        if (qaFileTree.getSubTree().size() > 1)
        {
            List<QATreeItem> justSourceFolder = flattenLeaves(qaFileTree.getSubTree().get(1));
            for (QATreeItem item : justSourceFolder)
                copyMessages(item, oldQaFileTree, resources);
        }
    }

    private void copyMessages(QATreeItem item, QATreeItem oldQaFileTree, List<IResource> resources)
    {
        // Resources that were just re-requested are skipped, since the new tree already carries
        // their fresh diagnostics; copying would duplicate them.
        IResource res = WorkspaceResources.findResource(item.getData());
        if (resources.contains(res))
            return;
        // Returns null when the resource is unknown, has no analysed extension, or has no item in
        // the old tree; then nothing is copied.
        QATreeItem qti = findItemByResource(res, oldQaFileTree);
        if (qti == null)
            return;

        List<QADiagnosticsItem> msgs = qti.getDiagnosticsList();
        // Appends rather than replaces, adding the old item's diagnostics to whatever the new item
        // already holds.
        item.getDiagnosticsList().addAll(msgs);
    }

    /* Utility functions to be used in the adapters */

    public boolean isAnalysedExtension(String extension)
    {
        // A null extension is never analysed. Otherwise the answer comes from the helper of the
        // current project, or from the default helper when no project is current.
        if (extension != null)
        {
            return getActiveHelper().getAnalysedExtensions().contains(extension);
        }
        return false;
    }

    public boolean isTrackedExtension(String extension)
    {
        if (extension != null)
        {
            return getActiveHelper().getTrackedExtensions().contains(extension);
        }
        return false;
    }

    public boolean isIgnoredExtension(String extension)
    {
        if (extension != null)
        {
            return getActiveHelper().getIgnoredExtensions().contains(extension);
        }
        return false;
    }

    /**
     * For each id in turn, the handler service first executes the command with the id given below.
     * Any exception from that call is printed and the loop continues. The UI elements bound to the
     * id are then refreshed, a step skipped while commandService is unset.
     */
    public static void refreshCommands(String... commandsId)
    {
        for (String commandId : commandsId)
        {
            log.info("Refresh command : " + commandId);
            IHandlerService serv = (IHandlerService) PlatformUI.getWorkbench().getService(IHandlerService.class);
            try
            {
                serv.executeCommand("zalridor.command.workaround", null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if(commandService != null)
            {
                commandService.refreshElements(commandId, null);
            }
        }
    }

    /* status of selected file in dialog */
    public FileStatus getFileStatus(IFile selFile)
    {
        // No current project, no file tree, a non-analysed extension or no matching item all give
        // NOT_DONE; so does a matching item of plain FILE type.
        QATreeItem ti = findFileItem(selFile);
        if (ti == null)
            return FileStatus.NOT_DONE;
        switch (ti.getType())
        {
            case FILEUPTODATE:
                return FileStatus.UPTODATE;
            case FILEOUTOFDATE:
                return FileStatus.OUTDATED;
            default:
                return FileStatus.NOT_DONE;
        }
    }

    /**
     * Returns true if PRQA Analysis is enabled for the project of the given resource.
     * 
     * @param resource The resource to check for enabled analysis
     * @return A boolean which returns true is PRQA Analysis is enabled for the resource's project
     */
    public boolean isAnalysisEnabled(IResource resource)
    {
        if (resource == null)
        {
            return false;
        }
        return ProjectSettings.isAnalysisEnabled(resource.getProject());
    }

    /**
     * Refresh resource navigator.
     */
    public void refreshNavigator(IResource refreshedResource)
    {
        // refreshedResource must not be null, because its name is read before the try block.
        log.debug("Refreshing the resource navigator." + "Refreshed resource: " + refreshedResource.getName());
        try
        {
            // Any failure here is caught and logged: no active window or page, or a Project
            // Explorer view that is not open, so that findView returns null.
            CommonViewer commonViewer = ((CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                    .findView("org.eclipse.ui.navigator.ProjectExplorer")).getCommonViewer();
            commonViewer.refresh(refreshedResource);
        }
        catch (Exception e)
        {
            log.error("Refresh navigator failed !!!");
            e.printStackTrace();
        }
    }
    
    /* helper method to delete dir and contents */
    public static void deleteDirectory(File dir) {
    	// Depth first: each subdirectory is emptied by the recursive call before its own delete,
    	// because File.delete removes only empty directories. Results of delete are not checked.
    	if (dir == null) return;
		if (dir.exists()) {
			for (File f : dir.listFiles()) {
				if (f.isDirectory()) {
					deleteDirectory(f);
					f.delete();
				} else {
					f.delete();
				}
			}
			dir.delete();
		}
    }

	public static File getMetadataDirectory() {
		// The path is built from the workspace root location; nothing checks that the directory
		// exists.
		IPath location = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		return new File(location.toString() + "/.metadata");
	}

    public void resetProject(IProject p)
    {
        // Must come first: getCurrent reads the project set here, and the helper reset and the
        // rule load below both depend on it.
        ProjectSettings.setCurrentProject(p);

        ProjectSettings settings = ProjectSettings.getCurrent();
        // The API's project manager is initialised before loadRuleConfig, which asks the API for
        // the mapping and grouping by the same path and name.
        api.initProjectMngr2(settings.getPath(), settings.getName());
        getActiveHelper().reset();
        loadRuleConfig();
        refreshProjectCommands(p);
    }


    public void reloadWorkspace()
    {
        ProjectSettings.reloadWorkspace();
        refreshProjectCommands(null);
    }


    public static String getBridgeSetting() {
    	return BridgeSettings.getBridgeSetting();
	}

	 /* Rule grouping data structures for rule selection dialog */
    public QARuleGrouping getRuleGrouping()
    {
        return ruleGrouping;
    }

    /**
     * Every mapping entry whose message equals the argument, ignoring case, adds its rule ids
     * resolved through findRuleById; ids with no rule are skipped. For example, an entry mapping
     * the message to R1 and R9, where only R1 exists, yields a list holding R1.
     */
    public List<QARuleGrouping.QARuleGroupEntry.Rule> getRulesForMessage(String message)
    {
        List<QARuleGrouping.QARuleGroupEntry.Rule> rules = new ArrayList<QARuleGrouping.QARuleGroupEntry.Rule>();

        if ((messageRuleMapping == null) || (message == null))
        {
            return rules;
        }

        List<QAMessageRuleMapEntry> mappings = messageRuleMapping.getEntries();
        if (mappings == null)
        {
            return rules;
        }

        for (QAMessageRuleMapEntry mapEntry : mappings)
        {
            if (mapEntry == null)
            {
                continue;
            }
            if (message.equalsIgnoreCase(mapEntry.getMessage()))
            {
                for (String ruleId : mapEntry.getRuleIds())
                {
                    QARuleGrouping.QARuleGroupEntry.Rule rule = findRuleById(ruleId);
                    if (rule != null)
                    {
                        rules.add(rule);
                    }
                }
            }
        }
        return rules;
    }

    /**
     * Groups are scanned in order, and each root rule is searched depth first, node before
     * children; the first rule whose id equals the argument exactly, case included, is returned.
     */
    public QARuleGrouping.QARuleGroupEntry.Rule findRuleById(String ruleId)
    {
        if ((ruleGrouping == null) || (ruleId == null))
        {
            return null;
        }

        for (QARuleGroupEntry group : ruleGrouping.getGroups())
        {
            for (QARuleGroupEntry.Rule root : group.getRules())
            {
                QARuleGroupEntry.Rule rule = searchRuleById(ruleId, root);
                if (rule != null)
                {
                    return rule;
                }
            }
        }

        return null;
    }

    /**
     * Same search as findRuleById, matching on the rule name, case-sensitive, first match wins.
     */
    public QARuleGrouping.QARuleGroupEntry.Rule findRuleByName(String ruleName)
    {
        if ((ruleGrouping == null) || (ruleName == null))
        {
            return null;
        }

        for (QARuleGroupEntry group : ruleGrouping.getGroups())
        {
            for (QARuleGroupEntry.Rule root : group.getRules())
            {
                QARuleGroupEntry.Rule rule = searchRuleByName(ruleName, root);
                if (rule != null)
                {
                    return rule;
                }
            }
        }

        return null;
    }

    /**
     * Pre-order recursion: the node itself is checked before its children, and the first hit found
     * along the way ends the search.
     */
    private QARuleGroupEntry.Rule searchRuleById(String ruleId, QARuleGroupEntry.Rule rule)
    {
        if ((rule == null) || (ruleId == null))
        {
            return null;
        }
        if (rule.getId().equals(ruleId))
        {
            return rule;
        }
        for (QARuleGroupEntry.Rule child : rule.getRules())
        {
            QARuleGroupEntry.Rule found = searchRuleById(ruleId, child);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    private QARuleGroupEntry.Rule searchRuleByName(String ruleName, QARuleGroupEntry.Rule rule)
    {
        if ((rule == null) || (ruleName == null))
        {
            return null;
        }
        if (rule.getName().equals(ruleName))
        {
            return rule;
        }
        for (QARuleGroupEntry.Rule child : rule.getRules())
        {
            QARuleGroupEntry.Rule found = searchRuleByName(ruleName, child);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * Refresh all prqa commands.
     */
    public static void refreshAllCommands()
    {
        // Covers both the project-based ids that refreshProjectCommands uses and the
        // selection-based ids that the preference listener uses.
        refreshCommands("zalridor.ui.menus.analyze.fileBased.commands.project",
                        "zalridor.ui.menus.analyze.fileBased.commands.BuildProcess",
                        "zalridor.ui.menus.analyze.cleanAnalysis.commands.project",
                        "zalridor.ui.menus.report.commands.project",
                        "zalridor.ui.menus.upload.qa.commands.project",
                        "zalridor.ui.menus.upload.structure.commands.project",
                        "zalridor.ui.menus.analyze.fileBased.commands.currentSelection",
                        "zalridor.ui.menus.analyze.projectBased.commands.currentSelection", 
                        "zalridor.ui.menus.analyze.fullAnalysis.commands.currentSelection",
                        "zalridor.ui.menus.analyze.cleanAnalysis.commands.currentSelection",
                        "zalridor.ui.menus.report.commands.currentSelection",
                        "zalridor.ui.menus.upload.qa.commands.currentSelection",
                        "zalridor.ui.menus.upload.structure.commands.currentSelection",
                        "zalridor.ui.menus.admin.commands.removeProject",
                        "zalridor.ui.menus.admin.commands.generateBaseline");
    }

    /**
     * Breadth first: a node with a null or empty subtree counts as a leaf. A root with children A
     * (a leaf) and B (children c1, c2) gives A, c1, c2; a childless root returns itself. br must
     * not be null.
     */
    public List<QATreeItem> flattenLeaves(QATreeItem br)
    {
        List<QATreeItem> leaves = new LinkedList<QATreeItem>();
        Queue<QATreeItem> queue = new LinkedList<QATreeItem>();
        if (br.getSubTree() == null || br.getSubTree().isEmpty())
        {
            leaves.add(br);
            return leaves;
        }
        queue.add(br);
        while (!queue.isEmpty())
        {
            QATreeItem item = queue.remove();
            if (item.getSubTree() == null || item.getSubTree().isEmpty())
            {
                leaves.add(item);
            }
            else
            {
                for (QATreeItem child : item.getSubTree())
                {
                    queue.add(child);
                }
            }
        }
        return leaves;
    }

    /**
     * detect language from extension
     */
    public QASourceLanguage detectLanguage(String fileName)
    {
        // The suffix is checked after lowercasing, so "X.C" is C and "y.CPP" is CPP. Headers such
        // as ".h", other suffixes and null all give UNKNOWN.
        if (fileName != null)
        {
            if (fileName.toLowerCase().endsWith(".c"))
            {
                return QASourceLanguage.C;
            }
            if (fileName.toLowerCase().endsWith(".cpp") || fileName.toLowerCase().endsWith(".cc")
                    || fileName.toLowerCase().endsWith(".cxx"))
            {
                return QASourceLanguage.CPP;
            }
            if (fileName.toLowerCase().endsWith(".java"))
            {
                return QASourceLanguage.JAVA;
            }
        }
        return QASourceLanguage.UNKNOWN;
    }

    /**
     * Join a list of paths into a single one using an character not allowed in paths
     * 
     * @param paths The List of paths to join
     * @return The joined list
     */
    public String joinPaths(List<String> paths)
    {
        // paths must not be null. An empty list gives "" and a single path comes back unchanged;
        // for a, b, c the result is a, b and c with the separator between each pair.
        if (paths.isEmpty())
        {
            return "";
        }
        StringBuilder b = new StringBuilder();
        b.append(paths.get(0));
        for (int ix = 1; ix < paths.size(); ++ix)
        {
            b.append('\u0019');
            b.append(paths.get(ix));
        }
        return b.toString();
    }

    /**
     * Find and update Diagnostics for given file list. Also update progress. Have to be used from within progress monitor.
     * @param fileList files whose diagnostics are updated
     * @param totalNumOfFiles total number of not excluded files, can be 0 (for single file or folder checks)
     */
    public void updateDiagnostics(List<IResource> fileList, int totalNumOfFiles){
        // Sets how many files pass between progress updates and how much each update adds. With
        // totalNumOfFiles 0 no progress is reported. With total 100 and 10 files, step is 10 and
        // refresh 1, so each file adds 10. With total 5 and 20 files, refresh is 4 and step 1, so
        // every fourth file adds 1.
        int numberOfFiles = fileList.size();
        int step = 1;
        int filesWorked = 0;
        int refresh = 1;
        if(totalNumOfFiles > 0){
            refresh = numberOfFiles/totalNumOfFiles;
        }
        if(totalNumOfFiles > numberOfFiles && numberOfFiles > 0){
            step = totalNumOfFiles/numberOfFiles;
            refresh = 1;
        }
        log.debug("UpdateDiagnostics process starded for :" + fileList);

        for(IResource selectedResource : fileList)
        {
            if (totalNumOfFiles > 0)
            {
                ++filesWorked;
                if (filesWorked >= refresh)
                {
                    filesWorked = 0;
                    PRQAProgressDialogMonitor.setWorked(step);
                }
                PRQAProgressDialogMonitor.setSubTask(MessageKeys.getString(MessageKeys.UPDATE_DIAGNOSTICS_TASK)
                        + selectedResource.getName());
            }
            String absoluteFileName = selectedResource.getLocation().toOSString();
            // Diagnostics are fetched from the API for each file by its OS path, with the
            // remaining arguments null.
            List<QADiagnostic> refreshedDiagnostics = ApiProvider.getInstance().getApi().getDiagnostics2(absoluteFileName, null, null, null);
            log.debug("For file :" + selectedResource.toString()
                    +" are <"+refreshedDiagnostics.size()+"> diagnostics!");
            // Files with no item in the file tree get their diagnostics logged and then dropped. A
            // matching item has its list replaced, each entry wrapped with the flag false.
            QATreeItem item = findFileItem(selectedResource);
            if(item != null)
            {
                item.getDiagnosticsList().clear();
                for (QADiagnostic d : refreshedDiagnostics)
                {
                    item.getDiagnosticsList().add(new QADiagnosticsItem(d, false));
                }
            }
        }
    }

    public QATreeItem findFileItem(IResource res)
    {
        return findItemByResource(res, qaFileTree);
    }

    /**
     * Breadth-first search comparing each node's data, read as a path, with the resource's
     * location. Folders are compared too, and the first node to match is returned.
     */
    public QATreeItem findItemByResource(IResource res, QATreeItem tree)
    {
        if (!canMatchResource(res, tree))
        {
            return null;
        }
        Queue<QATreeItem> queue = new LinkedList<QATreeItem>();
        queue.add(tree);

        while (!queue.isEmpty())
        {
            QATreeItem item = queue.remove();
            IPath p = new Path(item.getData());
            if (p.equals(res.getLocation()))
            {
                return item;
            }
            if (item.getSubTree() != null)
            {
                queue.addAll(item.getSubTree());
            }
        }
        return null;
    }

    /**
     * Rejects when no project is current, the tree is null, or the resource is null, has no
     * extension, or its extension is not analysed by the active helper.
     */
    private boolean canMatchResource(IResource res, QATreeItem tree)
    {
        if (!isActiveItem(tree))
        {
            return false;
        }
        if (res == null || res.getFileExtension() == null || !isAnalysedExtension(res.getFileExtension()))
        {
            return false;
        }
        return true;
    }

    private boolean isActiveItem(QATreeItem tree)
    {
        if (!ProjectSettings.hasCurrentProject())
        {
            return false;
        }
        if (tree == null)
        {
            return false;
        }
        return true;
    }

    /* Access Components file. */
    public QAComponents getComponents()
    {
        return api.getComponents2();
    }

    public void resetAnalysisState()
    {
        getActiveHelper().reset();
    }

    /**
     * With no current project a null project is passed, which selects the default helper.
     */
    private LanguageHelper getActiveHelper()
    {
        IProject project = null;
        if (ProjectSettings.hasCurrentProject())
        {
            project = ProjectSettings.getCurrent().getProject();
        }
        return getHelper(project);
    }

    /**
     * Returns the first helper, in list order, that supports the project; a null project or no
     * supporting helper gives the default helper.
     */
    public LanguageHelper getHelper(IProject project)
    {
        if (project != null)
        {
            for (LanguageHelper h : helpers)
            {
                if (h.supports(project))
                    return h;
            }
        }
        return defaultHelper;
    }
    
    /** 
     * Checks if the given file has associated messages.
     * @param file The file to check for messages 
     * @return A boolean which returns true if the file has messages associated
     */
    public boolean hasMessages(IFile file)
    {
        // Compares the OS path string exactly against item data, not as an IPath as
        // findItemByResource does. Only top-level subtrees of the file tree are walked from here.
        String absoluteFileName = file.getLocation().toOSString();
        log.info(String.format("Checking file %s for associated messages", absoluteFileName));
        for (QATreeItem tree : qaFileTree.getSubTree())
        {
            if (hasMessagesIn(absoluteFileName, tree))
            {
                return true;
            }
        }
        return false;
    }
    private boolean hasMessagesIn(String absoluteFileName, QATreeItem tree)
    {
        // FOLDER nodes are searched recursively; file nodes whose data equals the path answer by
        // their total being positive; every other type gives false.
        switch (tree.getType())
        {
            case FOLDER:
                for (QATreeItem subTree : tree.getSubTree())
                {
                    if (hasMessagesIn(absoluteFileName, subTree))
                    {
                        return true;
                    }
                }
                break;
            case FILE:
            case FILEUPTODATE:
            case FILEOUTOFDATE:
                if (tree.getData().equals(absoluteFileName))
                {
                    return tree.getTotal() > 0;
                }
        }
        return false;
    }
    
    /**
     * Components are fetched from the API on every call; the first component whose name equals the
     * argument exactly is returned. name must not be null.
     */
    public QAComponent findComponent(String name) {
    	for (QAComponent comp : getComponents().getQaComponent()) {
    		if (name.equals(comp.getName())) {
    			return comp;
    		}
    	}
    	return null;
    }

	/**
     * After the rule configuration changed, check for files out of date.
     * @return true if at least one file is out of date
     */
    public boolean refreshUpToDateState()
    {
    	// Each leaf of the whole file tree is asked the API for up-to-date results and retyped to
    	// match. The method returns true when any leaf is out of date.
    	boolean display = false;
        List<QATreeItem> leaves = flattenLeaves(qaFileTree);
        for (QATreeItem leaf : leaves)
        {
            if (api.hasUpToDateResults(leaf.getData()))
            {
                leaf.setType(QATreeItemType.FILEUPTODATE);
            }
            else
            {
                leaf.setType(QATreeItemType.FILEOUTOFDATE);
                display = true;
            }
        }
        return display;
    }
    public void loadRuleConfig()
    {
        // Needs a current project; the mapping and grouping are both reloaded from the API by the
        // current project's path and name.
        ProjectSettings settings = ProjectSettings.getCurrent();
        messageRuleMapping = api.getMessageRuleMap2(settings.getPath(), settings.getName());
        ruleGrouping = api.getRuleGroup2(settings.getPath(), settings.getName());
    }
}
