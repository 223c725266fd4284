package com.zalridor.api.exceptions;

/**
 * {@link ApiException} class that represents an absence of results for the relevant operation
 */
public class NoResultsException extends ApiException {
	private static final long serialVersionUID = 1L;

	/**
	 * decodeResults throws this on empty native output. Its callers catch it and return an empty
	 * list or null.
	 */
	public NoResultsException(String message) {
		super(message);
	}
}
