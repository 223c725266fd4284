/*
 * ProcessException subtype that carries only a message, so a catch of ProcessException or
 * ApiException also catches it.
 */
package com.zalridor.api.exceptions;

public class ConfigException extends ProcessException {

    public ConfigException(String message) {
        super(message);
    }

}
