package com.zalridor.core.jobs;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class PRQAProgressDialogMonitor
{
	private static PRQAProgressDialogMonitor instance;
	/**
	 * Shared by every run and by the static helpers below, so they act on the monitor of the most
	 * recent run. It is null before any run.
	 */
	static IProgressMonitor progressMonitor;

	/**
	 * Returns the stored instance if one exists, otherwise a new one. The class keeps no
	 * per-instance state.
	 */
	public static PRQAProgressDialogMonitor getInstance()
	{
		PRQAProgressDialogMonitor monitor = instance;
		if (monitor == null)
		{
			monitor = new PRQAProgressDialogMonitor();
		}
		return monitor;
	}

	/**
	 * Run a task of work returning a result with a progress dialog that can be
	 * cancelled.
	 * 
	 * @param taskName The task name message.
	 * @param context A context for executing actions.
	 * @param handler Called with the result when the task succeeds; may be null.
	 * @param async Whether the handler is run asynchronously on the display thread.
	 * @param indeterminate Whether the amount of work is unknown.
	 * @param modal Whether to show a progress dialog instead of a busy cursor.
	 * @param <T> The type returned by the handlers and task.
	 */
	public <T> void runWithProgress(final String taskName, final ProgressDialogContext<T> context, 
			final SuccessHandler<T> handler, final boolean async, final boolean indeterminate, final boolean modal)
	{
		final JobProgressDialog dialog = new JobProgressDialog(Display.getDefault().getActiveShell());
		try
		{
			if (modal) {
				// Fork and cancelable are both true. The runnable runs off the display thread, so
				// a synchronous handler also runs there.
				dialog.run(true, true, new IRunnableWithProgress()
				{
					public void run(IProgressMonitor monitor)
					{
						PRQAProgressDialogMonitor.progressMonitor = monitor;
						if (indeterminate)
						{
							PRQAProgressDialogMonitor.progressMonitor.beginTask(taskName, IProgressMonitor.UNKNOWN);
						}
						else
						{
							// A fixed total of 100 makes reportProgress amounts percentages; for
							// example, four calls of 25 fill the bar.
							PRQAProgressDialogMonitor.progressMonitor.beginTask(taskName, 100);
						}

						try
						{
							final T result = context.execute();
							if (handler != null)
							{
								Runnable postAction = new Runnable()
								{
									public void run()
									{
										handler.onSuccess(result);
									}
								};
								if (async)
								{
									Display.getDefault().asyncExec(postAction);
								}
								else
								{
									postAction.run();
								}
							}
						}
						catch (Exception e)
						{
							// A failing task is only printed: the handler is skipped, but done()
							// below still runs.
							e.printStackTrace();
						}
						PRQAProgressDialogMonitor.progressMonitor.done();
					}
				});
			} else{
				PlatformUI.getWorkbench().getProgressService().busyCursorWhile( new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) {
						PRQAProgressDialogMonitor.progressMonitor = monitor;
						if (indeterminate)
						{
							PRQAProgressDialogMonitor.progressMonitor.beginTask(taskName, IProgressMonitor.UNKNOWN);
						}
						else
						{
							PRQAProgressDialogMonitor.progressMonitor.beginTask(taskName, 100);
						}

						try
						{
							final T result = context.execute();
							if (handler != null)
							{
								Runnable postAction = new Runnable()
								{
									public void run()
									{
										handler.onSuccess(result);
									}
								};
								if (async)
								{
									Display.getDefault().asyncExec(postAction);
								}
								else
								{
									postAction.run();
								}
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						PRQAProgressDialogMonitor.progressMonitor.done();
					}
				});
			}
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
			dialog.close();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			dialog.close();
		}
	}

	/**
	 * The task to run under the progress monitor. Its result is given to the
	 * {@link SuccessHandler} if {@link ProgressDialogContext#execute()} returns
	 * successfully.
	 * 
	 * @param <T> Type returned by task when it completes.
	 */
	public static interface ProgressDialogContext<T>
	{
		T execute();
	}

	public static interface SuccessHandler<T>
	{
		void onSuccess(T result);
	}

	/**
	 * Before any run the monitor is null. The resulting exception is caught and printed, so these
	 * helpers do nothing and finishIfCancelled returns false.
	 */
	public static void reportProgress(String text, int amount)
	{
		try
		{
			PRQAProgressDialogMonitor.progressMonitor.worked(amount);
			PRQAProgressDialogMonitor.progressMonitor.subTask(text);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void setSubTask(String text)
	{
		try
		{
			PRQAProgressDialogMonitor.progressMonitor.subTask(text);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void setWorked(int amount)
	{
		try
		{
			PRQAProgressDialogMonitor.progressMonitor.worked(amount);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Tasks must poll this to stop, because cancelling only sets the flag. It returns true after
	 * ending the task, so the caller should return at once.
	 */
	public static boolean finishIfCancelled()
	{
		try
		{
			if (PRQAProgressDialogMonitor.progressMonitor.isCanceled())
			{
				PRQAProgressDialogMonitor.progressMonitor.done();
				return true;
			}
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
