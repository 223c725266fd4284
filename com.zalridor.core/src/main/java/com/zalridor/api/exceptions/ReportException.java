/*
 * QAException subtype that carries only a message, so a catch of QAException also catches it.
 */
package com.zalridor.api.exceptions;

public class ReportException extends QAException {

    public ReportException(String message) {
        super(message);
    }
}
