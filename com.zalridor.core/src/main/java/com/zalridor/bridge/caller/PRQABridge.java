/*
 * Loads the native bridge library named by the zalridor.bridge system property the first time a
 * caller is requested, then hands the same BridgeCaller to every later call.
 */
package com.zalridor.bridge.caller;

import com.zalridor.bridge.info.BridgeInfo;
import com.zalridor.bridge.settings.BridgeSettings;

/**
 * Loads the native bridge library once and hands out its caller.
 */
public final class PRQABridge {

	private static BridgeCaller bridgeCaller;

	private PRQABridge() {
	}

	/**
	 * Synchronized so that concurrent first calls load the library and create the caller only
	 * once.
	 */
	public static synchronized BridgeCaller getBridgeCaller() {
		if (bridgeCaller == null) {
			if (getPrqaBridgePath() == null) {
				// An unset property fails here with a message naming the property, before
				// System.load is reached.
				throw new UnsatisfiedLinkError("No native bridge set: start with -D" + BridgeSettings.BRIDGE_PROPERTY + "=<library>");
			}
			// The library is loaded before the caller is created, since its native methods link
			// only once the library is loaded.
			System.load(getPrqaBridgePath());
			bridgeCaller = new BridgeCaller();
		}
		return bridgeCaller;
	}

	public static String getPrqaBridgePath() {
		return BridgeSettings.getBridgeSetting();
	}

	/**
	 * A new BridgeInfo is created on each call; nothing is cached.
	 */
	public static BridgeInfo getBridgeInfo() {
		return new BridgeInfo();
	}
}
