/*
 * Unchecked ApiException subtype that carries only a message, for output failures.
 */
package com.zalridor.api.exceptions;

public class OutputException extends ApiException {

	public OutputException( String message ) {
	    super( message );
	}

}
