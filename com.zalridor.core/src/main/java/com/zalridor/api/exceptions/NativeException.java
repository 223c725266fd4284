/*
 * Unchecked ApiException subtype that carries only a message, for native-layer failures.
 */
package com.zalridor.api.exceptions;

public class NativeException extends ApiException {

    public NativeException(String message) {
        super(message);
    }

}
