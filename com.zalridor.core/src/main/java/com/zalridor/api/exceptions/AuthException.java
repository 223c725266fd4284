/*
 * Unchecked ApiException subtype that carries only a message, for authentication failures.
 */
package com.zalridor.api.exceptions;

public class AuthException extends ApiException {

    public AuthException(String message) {
        super(message);
    }

}
