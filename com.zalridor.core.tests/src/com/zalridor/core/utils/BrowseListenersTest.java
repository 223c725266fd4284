/*
 * Opens a shell with a single text field before each test and drives the directory and file
 * choosers built by BrowseListeners. Key presses are queued with UiAnswers.keys before
 * widgetSelected opens the dialog. The field is checked afterwards: a confirmed choice writes the
 * path into it, and a cancelled one leaves it as it was.
 */
package com.zalridor.core.utils;

import static org.junit.Assert.assertEquals;

import com.zalridor.testing.UiAnswers;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BrowseListenersTest {

	private Shell shell;
	private Text field;

	@Before
	public void openField() {
		shell = new Shell(Display.getDefault());
		field = new Text(shell, SWT.BORDER);
		shell.open();
	}

	@After
	public void close() {
		// Stops any queued key presses that were not used, before the shell goes away.
		UiAnswers.stopKeys();
		shell.dispose();
	}

	@Test
	public void directoryChooserStartsAtTheFieldAndFillsIt() throws Exception {
		File dir = Files.createTempDirectory("browse").toFile();
		field.setText(dir.getPath());
		// Enter accepts the directory the chooser starts in, which is the one already in the
		// field.
		UiAnswers.keys(1500, SWT.CR);
		BrowseListeners.createDirectoryBrowseListener("Pick", field, shell).widgetSelected(null);
		assertEquals(dir.getPath(), field.getText());
	}

	@Test
	public void fileChooserPutsTheChosenFileInTheField() throws Exception {
		File file = new File(Files.createTempDirectory("browse").toFile(), "rules.xml");
		assertEquals(true, file.createNewFile());
		field.setText(file.getParent());
		// The field's folder holds only rules.xml, so the down arrow selects it and Enter confirms
		// it.
		UiAnswers.keys(1500, SWT.ARROW_DOWN, SWT.CR);
		BrowseListeners.createFileBrowseListener(field, shell, new String[] { "*.xml" }).widgetSelected(null);
		assertEquals(file.getPath(), field.getText());
	}

	@Test
	public void cancelledChooserLeavesTheField() {
		field.setText("");
		UiAnswers.keys(1500, SWT.ESC);
		BrowseListeners.createFileBrowseListener(field, shell).widgetSelected(null);
		// Escape cancels, and the empty field stays empty.
		assertEquals("", field.getText());
	}
}
