/*
 * Schedules tasks through the Jobs builders and records in one list the job's name and kind, which
 * handlers ran, and whether each ran on the display thread. A job change listener catches the job
 * whose name starts with the given prefix. The test waits on a latch that the final handler counts
 * down. It then drains the display's queue so that handlers posted asynchronously run before the
 * list is returned.
 */
package com.zalridor.core.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalridor.testing.UiAnswers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

public class JobsTest {

	/**
	 * Captured when the test is built, so the test runs on the display thread and handlers posted
	 * to it can be told apart.
	 */
	private final Display display = Display.getCurrent();
	private final List<Object> seen = new ArrayList<Object>();

	/** Schedules the task and returns the job's name and kind, then what the handlers saw and where. */
	private List<Object> run(final String name, Jobs.JobBuilder builder, Jobs.Task<String> task) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// A one-element array lets the anonymous listener store the scheduled job.
		final Job[] job = new Job[1];
		JobChangeAdapter listener = new JobChangeAdapter() {
			@Override
			public void scheduled(IJobChangeEvent event) {
				if (event.getJob().getName().startsWith(name)) {
					job[0] = event.getJob();
				}
			}
		};
		Job.getJobManager().addJobChangeListener(listener);
		try {
			// "@ui" is appended when a handler runs on the test's display thread.
			builder.setSuccessHandler((String result) -> seen.add(result + (Display.getCurrent() == display ? "@ui" : "")))
					.setErrorHandler(t -> seen.add(t.getMessage() + (Display.getCurrent() == display ? "@ui" : "")))
					.setFinalHandler(() -> {
						seen.add("final" + (Display.getCurrent() == display ? "@ui" : ""));
						done.countDown();
					}).schedule(task);
			assertTrue(UiAnswers.await(done));
			// Runs pending UI events until none are left.
			while (display.readAndDispatch()) {
				// let an async handler run
			}
		} finally {
			Job.getJobManager().removeJobChangeListener(listener);
		}
		// Drops a trailing run of 36 hex digits and hyphens, so only the given name is compared.
		seen.add(0, job[0].getName().replaceAll("[-0-9a-f]{36}$", ""));
		// isSystem is checked first, then isUser; a job with neither flag is "plain".
		seen.add(1, job[0].isSystem() ? "system" : job[0].isUser() ? "user" : "plain");
		return seen;
	}

	@Test
	public void systemJobRunsItsHandlersOnTheJobThread() throws Exception {
		// A system job runs its handlers on the job's own thread, so no "@ui" suffix appears.
		assertEquals(Arrays.<Object>asList("sys", "system", "ok", "final"), run("sys", Jobs.createSystemJob("sys"), () -> "ok"));
	}

	@Test
	public void userJobPostsItsHandlersWhenAsked() throws Exception {
		assertEquals(Arrays.<Object>asList("usr", "user", "failed@ui", "final@ui"),
				run("usr", Jobs.createUserJob("usr").asUserJob().asyncError().asyncFinally(), () -> {
					throw new IllegalStateException("failed");
				}));
	}

	@Test
	public void backgroundAndDefaultUserJobs() throws Exception {
		assertEquals(Arrays.<Object>asList("BackgroundJob", "system", "ok@ui", "final@ui"),
				run("BackgroundJob", Jobs.createBackgroundJob().asyncSuccess().asyncFinally(), () -> "ok"));
		// run appends to the shared seen field, so it is cleared before the second call.
		seen.clear();
		// The default user job has neither the system nor the user flag.
		assertEquals(Arrays.<Object>asList("UserJob", "plain", "ok", "final"), run("UserJob", Jobs.createDefaultUserJob(), () -> "ok"));
	}
}
