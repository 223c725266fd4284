/*
 * Unchecked ApiException whose message is the string passed in as path.
 */
package com.zalridor.api.exceptions;

public class LoadException extends ApiException {
	
	public LoadException(String path) {
		super(path);
	}

}
