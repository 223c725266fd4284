package com.zalridor.api.exceptions;

/**
 * Generic exception for the high level QA operations.
 */
public class QAException extends ApiException {
    
    /**
     * This is the base of ReportException. It is unchecked, with a message-only constructor.
     */
    public QAException(String message) {
        super(message);
    }

}
