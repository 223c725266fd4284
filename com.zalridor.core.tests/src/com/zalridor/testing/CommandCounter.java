/*
 * Listens to every command execution in the workbench while it is open; it is registered in the
 * constructor and removed in close, so it is meant to be used in try-with-resources.
 */
package com.zalridor.testing;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IExecutionListener;
import org.eclipse.core.commands.NotHandledException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;

/**
 * Counts the successful runs of the workaround command while it is registered.
 */
public class CommandCounter implements IExecutionListener, AutoCloseable {

	/**
	 * Only successful runs of the workaround command are counted here, whereas failed counts
	 * failures and unhandled runs of any command.
	 */
	public int succeeded;
	public int failed;

	/**
	 * Taken from the running workbench, so an instance can only be created while the workbench is
	 * up.
	 */
	private final ICommandService service = PlatformUI.getWorkbench().getService(ICommandService.class);

	public CommandCounter() {
		service.addExecutionListener(this);
	}

	@Override
	public void close() {
		service.removeExecutionListener(this);
	}

	@Override
	public void postExecuteSuccess(String commandId, Object returnValue) {
		if ("zalridor.command.workaround".equals(commandId)) {
			succeeded++;
		}
	}

	@Override
	public void postExecuteFailure(String commandId, ExecutionException exception) {
		// Not filtered by command id, so a failure of any command makes failed non-zero.
		failed++;
	}

	@Override
	public void notHandled(String commandId, NotHandledException exception) {
		failed++;
	}

	@Override
	public void preExecute(String commandId, ExecutionEvent event) {
	}
}
