/*
 * Unchecked ApiException subtype that carries only a message, for bridge failures.
 */
package com.zalridor.api.exceptions;

public class BridgeException extends ApiException {

    public BridgeException(String message) {
        super( message );
    }

}
