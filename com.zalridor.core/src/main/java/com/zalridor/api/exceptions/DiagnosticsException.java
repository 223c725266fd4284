/*
 * Unchecked ApiException that carries, besides its message, the list of QADiagnostic objects given
 * when it is built.
 */
package com.zalridor.api.exceptions;

import com.zalridor.api.QADiagnostic;

import java.util.List;

public class DiagnosticsException extends ApiException {
    
    private List<QADiagnostic> diagnostics;

    public DiagnosticsException(String message, List<QADiagnostic> diagnostics) {
        super(message);
        // The list is stored as passed: a null stays null, and the caller's list is shared rather
        // than copied.
        this.diagnostics = diagnostics;
    }
    
    public List<QADiagnostic> getDiagnostics() {
        return diagnostics;
    }

}
