package com.zalridor.bridge.info;

/**
 * Information about the native bridge in use.
 */
public class BridgeInfo {
}
