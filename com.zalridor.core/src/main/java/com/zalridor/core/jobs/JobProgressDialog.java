/*
 * Shows a progress dialog whose window title is a formatted framework name and whose icon is
 * loaded from the core bundle. The icon image lives as long as the shell. Pressing Cancel also
 * sends a cancelling message to the shared monitor in PRQAProgressDialogMonitor.
 */
package com.zalridor.core.jobs;

import com.zalridor.core.CorePlugin;
import com.zalridor.core.messages.MessageKeys;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

class JobProgressDialog extends ProgressMonitorDialog
{

	private static final String ICON_PATH = "icons/ic_zalridor.png";

	public JobProgressDialog(Shell parent)
	{
		super(parent);
	}

	@Override
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(String.format(MessageKeys.getString(MessageKeys.SHELL_TITLE_FORMAT), 
				MessageKeys.getString(MessageKeys.QA_FRAMEWORK)));
		// The icon path is relative to the com.zalridor.core bundle.
		ImageDescriptor imageDesc = CorePlugin.imageDescriptorFromPlugin("com.zalridor.core", ICON_PATH);
		Image image = imageDesc.createImage();
		newShell.setImage(image);
		// Each shell gets its own Image, so the dispose listener frees that SWT resource when the
		// window closes.
		newShell.addDisposeListener(e -> image.dispose());
	}

	@Override
	protected void cancelPressed()
	{
		super.cancelPressed();
		// setSubTask writes to the static monitor that runWithProgress sets. If no monitor was set
		// yet, the exception is caught and printed there.
		PRQAProgressDialogMonitor.setSubTask(MessageKeys.getString(MessageKeys.CANCELLING_MESSAGE));
	}
}
