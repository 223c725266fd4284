/*
 * ProcessException subtype that carries only a message, for rejected arguments.
 */
package com.zalridor.api.exceptions;

public class InvalidArgumentException extends ProcessException {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
