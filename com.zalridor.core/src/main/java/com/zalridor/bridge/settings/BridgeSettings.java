package com.zalridor.bridge.settings;

/**
 * Settings of the native bridge, read from system properties that a launch sets
 * (-Dzalridor.bridge=..., -Dzalridor.workspace=...).
 */
public final class BridgeSettings {

	public static final String BRIDGE_PROPERTY = "zalridor.bridge";
	public static final String WORKSPACE_PROPERTY = "zalridor.workspace";

	private BridgeSettings() {
	}

	/**
	 * @return the location of the native bridge library
	 */
	public static String getBridgeSetting() {
		return System.getProperty(BRIDGE_PROPERTY);
	}

	/**
	 * @return the analysis workspace, the folder that holds the analysis projects
	 */
	public static String getWorkspaceLocation() {
		return System.getProperty(WORKSPACE_PROPERTY);
	}
}
