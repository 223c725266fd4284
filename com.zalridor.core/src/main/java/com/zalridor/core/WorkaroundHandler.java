package com.zalridor.core;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;

/**
 * Handler of the command that is executed before command elements are refreshed, so that the
 * workbench evaluates the commands again. It does nothing itself.
 */
public class WorkaroundHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) {
		return null;
	}
}
