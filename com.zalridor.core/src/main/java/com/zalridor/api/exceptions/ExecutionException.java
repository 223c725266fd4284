package com.zalridor.api.exceptions;

/**
 * {@link ApiException} class that represents a generic failure during execution
 */
public class ExecutionException extends ApiException {
    
    /**
     * This is the base of RuleException and SyntaxException, and it has no cause-taking
     * constructor.
     */
    public ExecutionException(String message) {
        super(message);
    }

}
