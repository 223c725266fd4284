/*
 * Unchecked ApiException subtype that carries only a message, for result failures.
 */
package com.zalridor.api.exceptions;

public class ResultException extends ApiException {

    public ResultException(String message) {
        super(message);
    }

}
