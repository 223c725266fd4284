package com.zalridor.testing;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/**
 * Answers dialogs that a test opens on the UI thread, and waits while pumping the display.
 */
public final class UiAnswers {

	private UiAnswers() {
	}

	/** The open shell with that title, or null. */
	public static Shell shell(String title) {
		for (Shell s : Display.getDefault().getShells()) {
			if (!s.isDisposed() && s.isVisible() && title.equals(s.getText())) {
				return s;
			}
		}
		return null;
	}

	/** The button of the control tree with that label, or null. */
	public static Button button(Control control, String label) {
		if (control instanceof Button && label.equals(((Button) control).getText())) {
			return (Button) control;
		}
		if (control instanceof org.eclipse.swt.widgets.Composite) {
			for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
				Button b = button(child, label);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Presses the button once the dialog with that title shows. seen gets whether the dialog had an
	 * image and whether it had a Cancel button.
	 */
	public static void press(final String title, final String label, final boolean[] seen) {
		final Display display = Display.getDefault();
		display.timerExec(50, new Runnable() {
			@Override
			public void run() {
				Shell s = shell(title);
				if (s == null) {
					display.timerExec(50, this);
					return;
				}
				seen[0] = s.getImage() != null;
				seen[1] = button(s, "Cancel") != null;
				button(s, label).notifyListeners(SWT.Selection, new Event());
			}
		});
	}

	private static int generation;

	/**
	 * Posts the keys once the delay has passed, and again after each further delay (in case
	 * the native dialog was not up yet) until {@link #stopKeys()} or the next call.
	 */
	public static void keys(final int delay, final int... keys) {
		final Display display = Display.getDefault();
		final int mine = ++generation;
		display.timerExec(delay, new Runnable() {
			@Override
			public void run() {
				if (mine != generation) {
					return;
				}
				for (int key : keys) {
					post(display, key);
				}
				display.timerExec(delay, this);
			}
		});
	}

	public static void stopKeys() {
		generation++;
	}

	private static void post(Display display, int key) {
		for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
			Event e = new Event();
			e.type = type;
			e.keyCode = key;
			display.post(e);
		}
	}

	/** Waits for the latch, running the UI events meanwhile. */
	public static boolean await(CountDownLatch latch) throws InterruptedException {
		Display display = Display.getDefault();
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			if (latch.await(10, TimeUnit.MILLISECONDS)) {
				return true;
			}
			while (display.readAndDispatch()) {
				// run the queued events
			}
		}
		return false;
	}
}
