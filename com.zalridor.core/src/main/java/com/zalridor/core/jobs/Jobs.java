/*
 * Wraps an Eclipse Job in a fluent builder. Callers pick a factory (system or user, named or
 * UUID-named), attach optional success, error and final handlers, and choose which of them run on
 * the UI thread. They then call schedule with a Task. The job runs the task on a worker thread and
 * calls either the success or the error handler, then always the finalizer.
 */
package com.zalridor.core.jobs;

import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

/**
 * Useful class for quickly running a job in the background.
 */
public class Jobs
{
	/**
	 * A task to execute in a job.
	 * 
	 * @param <T> The expected return value that will be passed to a
	 *        {@link ResultHandler}.
	 */
	public interface Task<T>
	{
		T execute();
	}

	/**
	 * Receives the result of a {@link Task} if {@link Task#execute()} returns
	 * successfully.
	 * 
	 * @param <T> Type returned by task when it completes.
	 */
	public static interface ResultHandler<T>
	{
		void onSuccess(T result);
	}

	public static interface ErrorHandler
	{
		void onError(Throwable t);
	}

	public static interface Finalizer
	{
		void onFinished();
	}

	public static class JobBuilder
	{
		private final String jobName;
		/**
		 * Stored as a wildcard so setSuccessHandler can take any T. schedule casts it back to the
		 * task's type without a check.
		 */
		ResultHandler<?> successHandler;
		ErrorHandler errorHandler;
		Finalizer finalHandler;
		/**
		 * When true, the matching handler is posted with Display.asyncExec to the UI thread.
		 * Otherwise it runs on the job's worker thread.
		 */
		boolean successAsync = false;
		boolean errorAsync = false;
		boolean finallyAsync = false;

		private boolean systemJob = false;
		private boolean userJob = false;

		public JobBuilder(String jobName, boolean isSystem)
		{
			this.jobName = jobName;
			this.systemJob = isSystem;
		}

		public <T> JobBuilder setSuccessHandler(ResultHandler<T> successHandler)
		{
			this.successHandler = successHandler;
			return this;
		}

		public JobBuilder setErrorHandler(ErrorHandler errorHandler)
		{
			this.errorHandler = errorHandler;
			return this;
		}

		public JobBuilder setFinalHandler(Finalizer finalHandler)
		{
			this.finalHandler = finalHandler;
			return this;
		}

		public JobBuilder asyncSuccess()
		{
			this.successAsync = true;
			return this;
		}

		public JobBuilder asyncError()
		{
			this.errorAsync = true;
			return this;
		}

		public JobBuilder asyncFinally()
		{
			this.finallyAsync = true;
			return this;
		}

		public JobBuilder asUserJob()
		{
			this.userJob = true;
			return this;
		}

		/**
		 * The handlers and flags are read when the job runs, not when it is scheduled, so builder
		 * changes made after schedule can still take effect. With asyncSuccess but a synchronous
		 * finalizer, onFinished can run before onSuccess reaches the UI thread.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public <T> void schedule(final Task<T> task)
		{
			Job job = new Job(jobName)
			{

				@Override
				protected IStatus run(IProgressMonitor monitor)
				{
					try
					{
						final T result = task.execute();
						final ResultHandler<T> handler = (ResultHandler<T>) successHandler;
						Runnable post = new Runnable()
						{
							public void run()
							{
								if (successHandler != null)
								{
									handler.onSuccess(result);
								}
							}
						};
						if (successAsync)
						{
							Display.getDefault().asyncExec(post);
						}
						else
						{
							post.run();
						}
						return Status.OK_STATUS;
					}
					catch (final Exception e1)
					{
						Runnable post = new Runnable()
						{
							public void run()
							{
								if (errorHandler != null)
								{
									errorHandler.onError(e1);
								}
							}
						};
						if (errorAsync)
						{
							Display.getDefault().asyncExec(post);
						}
						else
						{
							post.run();
						}
						// A failed task reports CANCEL_STATUS, not an error status, so the job
						// framework sees it as cancelled.
						return Status.CANCEL_STATUS;
					}
					finally
					{
						Runnable post = new Runnable()
						{
							public void run()
							{
								if (finalHandler != null)
								{
									finalHandler.onFinished();
								}
							}
						};
						if (finallyAsync)
						{
							Display.getDefault().asyncExec(post);
						}
						else
						{
							post.run();
						}
					}
				}
			};

			if (systemJob)
			{
				job.setSystem(systemJob);
			}
			else
			{
				job.setUser(systemJob);
			}
			// This call sets the user flag last, so the job is a user job exactly when asUserJob
			// was called, whichever branch ran above.
			job.setUser(userJob);
			job.schedule();
		}
	}

	public static JobBuilder createSystemJob(String name)
	{
		return new JobBuilder(name, true);
	}

	public static JobBuilder createBackgroundJob()
	{
		// The random UUID suffix gives each background job its own name, for example
		// "BackgroundJob" followed by a 36-character UUID string.
		return createSystemJob("BackgroundJob" + UUID.randomUUID());
	}

	public static JobBuilder createUserJob(String name)
	{
		return new JobBuilder(name, false);
	}

	public static JobBuilder createDefaultUserJob()
	{
		return createUserJob("UserJob" + UUID.randomUUID());
	}
}
