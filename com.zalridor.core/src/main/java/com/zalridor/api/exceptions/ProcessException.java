/*
 * Unchecked ApiException that is the parent of ConfigException, InvalidArgumentException,
 * LicenseException, ProjectException and StateException, so one catch covers them all.
 */
package com.zalridor.api.exceptions;

public class ProcessException extends ApiException {

    public ProcessException(String message) {
        super(message);
    }
}
