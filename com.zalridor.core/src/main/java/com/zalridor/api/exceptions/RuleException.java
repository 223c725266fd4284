/*
 * ExecutionException subtype that carries only a message, so a catch of ExecutionException also
 * catches it.
 */
package com.zalridor.api.exceptions;

public class RuleException extends ExecutionException {

    public RuleException(String message) {
        super(message);
    }

}
