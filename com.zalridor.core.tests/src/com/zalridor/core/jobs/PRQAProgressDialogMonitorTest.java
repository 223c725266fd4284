/*
 * Exercises PRQAProgressDialogMonitor.runWithProgress in its dialog, cancel and busy-cursor modes.
 * It also checks the static helpers when no monitor is set, and the progress that
 * QaTreeManager.updateDiagnostics reports. Tasks run off the display thread and reach the UI only
 * through display.syncExec, where the dialog is found by its title. The static progressMonitor
 * field is shared across tests; two tests set it directly, either to null or to a Recorder.
 */
package com.zalridor.core.jobs;

import static com.zalridor.testing.Fixtures.analyse;
import static com.zalridor.testing.Fixtures.project;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalridor.core.utils.QaTreeManager;
import com.zalridor.testing.UiAnswers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class PRQAProgressDialogMonitorTest {

	private final Display display = Display.getCurrent();

	/** Records what reaches a progress monitor. */
	static class Recorder extends NullProgressMonitor {
		int worked;
		final List<String> subTasks = new ArrayList<String>();

		@Override
		public void worked(int work) {
			worked += work;
		}

		@Override
		public void subTask(String name) {
			subTasks.add(name);
		}
	}

	/** The progress dialog, if open; to be called on the display thread. */
	private static Shell dialog() {
		// The dialog is found by its shell title "Zalridor".
		return UiAnswers.shell("Zalridor");
	}

	/**
	 * Searches depth-first through the composites for a Label whose text matches exactly.
	 */
	private static boolean shows(Control control, String text) {
		if (control instanceof Label && text.equals(((Label) control).getText())) {
			return true;
		}
		if (control instanceof org.eclipse.swt.widgets.Composite) {
			for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
				if (shows(child, text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void modalRunShowsTheDialogAndReportsProgress() {
		final List<Object> seen = new ArrayList<Object>();
		// With these flags, the dialog is open with an image while the task runs, nothing marks it
		// cancelled, and the result handler runs on the task's own thread.
		PRQAProgressDialogMonitor.getInstance().runWithProgress("Task", () -> {
			display.syncExec(() -> seen.add(dialog() != null && dialog().getImage() != null));
			PRQAProgressDialogMonitor.reportProgress("step", 50);
			PRQAProgressDialogMonitor.setSubTask("sub");
			PRQAProgressDialogMonitor.setWorked(10);
			seen.add(PRQAProgressDialogMonitor.finishIfCancelled());
			return Thread.currentThread();
		}, result -> seen.add(result == Thread.currentThread() && Display.getCurrent() == null), false, false, true);
		assertEquals(Arrays.<Object>asList(true, false, true), seen);
	}

	@Test
	public void cancellingShowsTheCancellingMessage() {
		final List<Object> seen = new ArrayList<Object>();
		PRQAProgressDialogMonitor.getInstance().runWithProgress("Task", () -> {
			// Clicking Cancel is simulated by sending a Selection event to the dialog's Cancel
			// button.
			display.syncExec(() -> UiAnswers.button(UiAnswers.shell("Zalridor"), "Cancel")
					.notifyListeners(SWT.Selection, new Event()));
			seen.add(PRQAProgressDialogMonitor.progressMonitor.isCanceled());
			final boolean[] shown = new boolean[1];
			// Checks the dialog up to 100 times, one round trip to the display thread each, until
			// it shows "Cancelling...".
			for (int i = 0; i < 100 && !shown[0]; i++) {
				display.syncExec(() -> shown[0] = shows(dialog(), "Cancelling..."));
			}
			seen.add(shown[0]);
			// After a cancel, finishIfCancelled returns true.
			seen.add(PRQAProgressDialogMonitor.finishIfCancelled());
			return null;
		}, null, false, true, true);
		assertEquals(Arrays.<Object>asList(true, true, true), seen);
	}

	@Test
	public void busyCursorRunHandsTheResultOnTheDisplayThreadWhenAsync() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final List<Object> seen = new ArrayList<Object>();
		PRQAProgressDialogMonitor.getInstance().runWithProgress("Task", () -> {
			// In this mode no progress dialog is open while the task runs.
			display.syncExec(() -> seen.add(dialog() == null));
			return "result";
		}, result -> {
			seen.add(result);
			// Here the result handler runs on the display thread, and it counts down the latch the
			// test waits on.
			seen.add(Display.getCurrent() == display);
			done.countDown();
		}, true, true, false);
		assertTrue(UiAnswers.await(done));
		assertEquals(Arrays.<Object>asList(true, "result", true), seen);
	}

	@Test
	public void helpersDoNothingBeforeAnyRun() {
		// With no monitor, the helpers return without effect and finishIfCancelled is false.
		PRQAProgressDialogMonitor.progressMonitor = null;
		PRQAProgressDialogMonitor.reportProgress("x", 1);
		PRQAProgressDialogMonitor.setSubTask("x");
		assertFalse(PRQAProgressDialogMonitor.finishIfCancelled());
	}

	@Test
	public void updateDiagnosticsReportsProgress() throws Exception {
		IProject p = project("progress", "a.c", "int a;\n", "b.c", "int b;\n");
		analyse(p);
		QaTreeManager.getInstance().refreshTrees(true, null);
		Recorder recorder = new Recorder();
		PRQAProgressDialogMonitor.progressMonitor = recorder;
		List<IResource> files = Arrays.<IResource>asList(p.getFile("a.c"), p.getFile("b.c"));
		// With 4 units over two files, the worked amounts add up to 4, and each file adds one
		// sub-task: "Updating diagnostics for " followed by the file name.
		QaTreeManager.getInstance().updateDiagnostics(files, 4);
		assertEquals(4, recorder.worked);
		assertEquals(Arrays.asList("Updating diagnostics for a.c", "Updating diagnostics for b.c"), recorder.subTasks);

		recorder = new Recorder();
		PRQAProgressDialogMonitor.progressMonitor = recorder;
		QaTreeManager.getInstance().updateDiagnostics(files, 0);
		// With 0 units, nothing is reported at all, yet the file items are still filled in.
		assertEquals(0, recorder.worked);
		assertSame(0, recorder.subTasks.size());
		assertNotNull(QaTreeManager.getInstance().findFileItem(p.getFile("a.c")));
	}
}
