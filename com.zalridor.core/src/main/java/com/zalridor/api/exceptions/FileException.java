/*
 * Unchecked ApiException subtype that carries only a message, for file failures.
 */
package com.zalridor.api.exceptions;

public class FileException extends ApiException {

    public FileException(String message) {
        super(message);
    }

}
