/*
 * ProcessException subtype that carries only a message, for state failures.
 */
package com.zalridor.api.exceptions;

public class StateException extends ProcessException {

    public StateException(String message) {
        super(message);
    }

}
