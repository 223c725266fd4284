package com.zalridor.api.exceptions;

/**
 * {@link ApiException} class that represents a failure caused by incorrect settings
 * such as an an invalid CCT.
 */
public class SettingsException extends ApiException {
    
    /**
     * This is a direct ApiException subtype, unchecked, with only a message constructor.
     */
    public SettingsException(String message) {
        super(message);
    }

}
