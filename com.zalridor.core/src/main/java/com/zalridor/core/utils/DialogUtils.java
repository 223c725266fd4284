/*
 * Shows JFace message dialogs (information, warning or error) on the active shell of the default
 * display, each with the plugin's icon. Each method creates the icon image, opens the dialog
 * modally and disposes the image only after open() returns, so one image lives exactly as long as
 * one dialog. Information and warning dialogs return the index of the pressed button, while error
 * dialogs offer only OK and return nothing.
 */
package com.zalridor.core.utils;

import com.zalridor.core.CorePlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public final class DialogUtils {
    
    private static final String OK_LABEL = "OK";
    private static final String CANCEL_LABEL = "Cancel";
    
    private static final String ICON_PATH = "icons/ic_zalridor.png";

    private DialogUtils() {
        // utility class 
    }

    public static int showInfoDialog(final String title, final String message, final boolean includeCancel) {
        // A new image is created on every call and is released by the dispose() below, so skipping
        // that call would leak one image per dialog.
        final Image icon = CorePlugin.imageDescriptorFromPlugin("com.zalridor.core", ICON_PATH).createImage();

        final List<String> labels = new ArrayList<String>();
        labels.add(OK_LABEL);
        // Button order fixes the returned index: OK is 0 and Cancel is 1, and the trailing 0 in
        // the constructor makes OK the default button.
        if (includeCancel) {
            labels.add(CANCEL_LABEL);
        }

        final MessageDialog dialog =
                new MessageDialog(Display.getDefault().getActiveShell(), title, icon, message, MessageDialog.INFORMATION, labels.toArray(new String[labels.size()]), 0);
        final int pressed = dialog.open();
        icon.dispose();
        return pressed;
    }

    public static int showWarningDialog(final String title, final String message, final boolean includeCancel) {
        final Image icon = CorePlugin.imageDescriptorFromPlugin("com.zalridor.core", ICON_PATH).createImage();

        final List<String> labels = new ArrayList<String>();
        labels.add(OK_LABEL);
        if (includeCancel) {
            labels.add(CANCEL_LABEL);
        }

        final MessageDialog dialog =
                new MessageDialog(Display.getDefault().getActiveShell(), title, icon, message, MessageDialog.WARNING, labels.toArray(new String[labels.size()]), 0);
        final int pressed = dialog.open();
        icon.dispose();
        return pressed;
    }

    public static void showErrorDialog(final String title, final String message) {
        final Image icon = CorePlugin.imageDescriptorFromPlugin("com.zalridor.core", ICON_PATH).createImage();
        final MessageDialog dialog =
                new MessageDialog(Display.getDefault().getActiveShell(), title, icon, message, MessageDialog.ERROR, new String[] { OK_LABEL }, 0);
        dialog.open();
        icon.dispose();
    }

}
