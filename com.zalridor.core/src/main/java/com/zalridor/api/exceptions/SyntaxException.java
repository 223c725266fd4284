package com.zalridor.api.exceptions;

/**
 * {@link ExecutionException} subclass for syntax errors
 */
public class SyntaxException extends ExecutionException {

	/**
	 * It extends ExecutionException, so ExecutionException handlers also receive syntax errors.
	 */
	public SyntaxException(String message) {
        super(message);
    }
}
