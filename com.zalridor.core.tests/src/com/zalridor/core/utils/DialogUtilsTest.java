/*
 * Answers the info, warning and error dialogs from DialogUtils with UiAnswers.press and checks the
 * button index each returns: 0 for OK and 1 for Cancel. press also fills the seen array, which is
 * compared with expected flags at three points.
 */
package com.zalridor.core.utils;

import static com.zalridor.testing.UiAnswers.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DialogUtilsTest {

	@Test
	public void dialogsReturnTheButtonPressed() {
		boolean[] seen = new boolean[2];
		press("Info", "Cancel", seen);
		assertEquals(1, DialogUtils.showInfoDialog("Info", "Go on?", true));
		assertArrayEquals(new boolean[] { true, true }, seen);

		press("Info", "OK", seen);
		assertEquals(0, DialogUtils.showInfoDialog("Info", "Go on?", true));

		press("Warning", "OK", seen);
		assertEquals(0, DialogUtils.showWarningDialog("Warning", "Careful", false));
		assertArrayEquals(new boolean[] { true, false }, seen);

		press("Warning", "Cancel", seen);
		assertEquals(1, DialogUtils.showWarningDialog("Warning", "Careful", true));

		// Resetting the first flag shows that press set it again for the error dialog.
		seen[0] = false;
		press("Error", "OK", seen);
		DialogUtils.showErrorDialog("Error", "Failed");
		assertArrayEquals(new boolean[] { true, false }, seen);
	}
}
