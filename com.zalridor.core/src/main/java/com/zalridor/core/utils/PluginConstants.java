/*
 * Holds the string keys and ids shared across the plugin: a CDT nature id, keys for the active
 * project, selection and config folder, command ids for analysis, reporting, upload and admin
 * actions, a marker type id and keys for the analysis stamp and error state. Most of these are
 * public static but not final, so any code can reassign them at run time. Only the nature id, the
 * marker id and the two analysis keys are final.
 */
package com.zalridor.core.utils;

/**
 * Definitions of key static content used in the plugin
 *
 */
public class PluginConstants {
    
    /**
     * Known Nature Id's from eclipse.cdt.core
     */
    public static final String C_NATURE_ID = "org.eclipse.cdt.core.cnature";
       

    /**
     * Keys for the active project and the current selection
     */
    public static String activeProjectKey = "ACTIVE_PROJECT_KEY";
    /**
     * Each value string is the key itself, so changing it changes where any stored value is looked
     * up.
     */
    public static String activeProjectNameKey = "ACTIVE_PROJECT_NAME_KEY";
    public static String currentSelectionNameKey = "CURRENT_SELECTION_NAME";
        
    /**
     *  Key for the config folder
     */
    public static String prqaConfigFolder = "PRQA_CONFIG_FOLDER";
    
    /**
     * Command IDs
     */
    public static String fileBasedProjectCommand = "zalridor.ui.menus.analyze.fileBased.commands.project";
    public static String projectBasedProjectCommand = "zalridor.ui.menus.analyze.projectBased.commands.project";
    public static String fullAnalysisProjectCommand = "zalridor.ui.menus.analyze.fullAnalysis.commands.project";
    public static String cleanAnalysisProjectCommand = "zalridor.ui.menus.analyze.cleanAnalysis.commands.project";
    public static String reportProjectCommand = "zalridor.ui.menus.report.commands.project";
    public static String qaUploadProjectCommand = "zalridor.ui.menus.upload.qa.commands.project";
    public static String structureUploadProjectCommand = "zalridor.ui.menus.upload.structure.commands.project";
    
    /**
     * These currentSelection ids mirror the seven project ids above one for one and differ only in
     * the last segment, so each analysis, report or upload action has one id in each group.
     */
    public static String fileBasedSelectionCommand = "zalridor.ui.menus.analyze.fileBased.commands.currentSelection";
    public static String projectBasedSelectionCommand = "zalridor.ui.menus.analyze.projectBased.commands.currentSelection";
    public static String fullAnalysisSelectionCommand = "zalridor.ui.menus.analyze.fullAnalysis.commands.currentSelection";
    public static String cleanAnalysisSelectionCommand = "zalridor.ui.menus.analyze.cleanAnalysis.commands.currentSelection";
    public static String reportSelectionCommand = "zalridor.ui.menus.report.commands.currentSelection";
    public static String qaUploadSelectionCommand = "zalridor.ui.menus.upload.qa.commands.currentSelection";
    public static String structureUploadSelectionCommand = "zalridor.ui.menus.upload.structure.commands.currentSelection";

	/**
	 * The admin commands have no project or selection variant.
	 */
	public static String removeProjectCommand = "zalridor.ui.menus.admin.commands.removeProject";
	public static String generateBaselineCommand = "zalridor.ui.menus.admin.commands.generateBaseline";
	
	/** marker type id */
	public static final String PRQA_MARKER_ID = "com.zalridor.ui.PRQA_marker";
	
	/**
	 * Keys for the analysis stamp and error state.
	 */
	public static final String ANALYZE_STAMP_KEY = "zalridor.analyzeStamp";
	/**
	 * Analysis keys share the "zalridor." prefix with the command workaround key below.
	 */
	public static final String HAS_ERRORS_KEY = "zalridor.hasErrors";
	/**
	 * Not final, unlike the two analysis keys above it, so it can be reassigned at run time.
	 */
	public static String commandWorkaroundKey = "zalridor.command.workaround";
	
}
