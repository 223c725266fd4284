/*
 * Unchecked ApiException whose message is the string passed in, for parse failures.
 */
package com.zalridor.api.exceptions;

public class ParseException extends ApiException {

	public ParseException(String str) {
		super(str);
	}
}
