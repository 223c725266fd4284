package com.zalridor.core;

import com.zalridor.api.impl.ApiFacade;
import com.zalridor.api.impl.ApiProvider;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in's activator: starts the native layer with the bundle and shuts it down with it.
 */
public class CorePlugin extends AbstractUIPlugin {

	/** Preference key of the SDK location, by default the native layer's install path. */
	public static final String SDK_LOCATION = "PRQA_SDK_LOCATION";

	private static CorePlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		ApiFacade api = ApiProvider.getInstance().getApi();
		api.initApi2();
		getPreferenceStore().setDefault(SDK_LOCATION, api.getInstallPath());
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		ApiProvider.getInstance().getApi().shutdownApi();
		plugin = null;
		super.stop(context);
	}

	public static CorePlugin getDefault() {
		return plugin;
	}
}
