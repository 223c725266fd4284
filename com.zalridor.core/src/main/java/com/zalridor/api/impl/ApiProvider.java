package com.zalridor.api.impl;

/**
 * Hands out the facade over the native layer.
 */
public class ApiProvider {

	private static final ApiProvider INSTANCE = new ApiProvider();

	private ApiProvider() {
	}

	public static ApiProvider getInstance() {
		return INSTANCE;
	}

	public ApiFacade getApi() {
		return QAServiceImpl.getInstance();
	}
}
