package com.zalridor.api.exceptions;

/**
 * The top level exception of the API.
 */
public class ApiException extends RuntimeException {

	/**
	 * ApiException extends RuntimeException, so callers never have to declare or catch API
	 * exceptions.
	 */
	public ApiException(String message) {
		super(message);
	}

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
