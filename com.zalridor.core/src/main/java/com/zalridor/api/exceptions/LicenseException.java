package com.zalridor.api.exceptions;

/**
 * Exception thrown when a valid license is not present.
 */
public class LicenseException extends ProcessException {

	/**
	 * It extends ProcessException, so license failures also reach ProcessException handlers.
	 */
	public LicenseException(String message) {
        super(message);
	}

}
