/*
 * ProcessException subtype that carries only a message, for project failures.
 */
package com.zalridor.api.exceptions;

public class ProjectException extends ProcessException {

    public ProjectException(String message) {
        super(message);
    }

}
