/*
 * Unchecked ApiException subtype that carries only a message, for resource failures.
 */
package com.zalridor.api.exceptions;

public class ResourceException extends ApiException {

    public ResourceException(String message) {
        super(message);
    }

}
