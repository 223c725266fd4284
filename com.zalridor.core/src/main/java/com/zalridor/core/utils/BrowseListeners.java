/*
 * Builds SWT selection listeners for "browse" buttons. Each listener opens a directory or file
 * dialog, starts it at the current text of a field (or at a default path when the field is empty),
 * and writes the chosen path back into that field. Both kinds treat a default selection exactly
 * like a plain selection. Both return focus to the field whether or not a path was picked. The
 * two-argument file variant delegates to the three-argument one with no extension filters.
 */
package com.zalridor.core.utils;

import com.zalridor.core.messages.MessageKeys;
import com.zalridor.preferences.constants.PathConstants;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class BrowseListeners {

    public static SelectionListener createDirectoryBrowseListener(final String title, final Text textField,
            final Shell parentShell) {
        return new SelectionListener() {

            @Override
            public void widgetSelected(final SelectionEvent e) {
                // A fresh dialog is built on every click and parented to the given shell, and
                // open() blocks until the user closes it.
                final DirectoryDialog dirDialog = new DirectoryDialog(parentShell);
                dirDialog.setText(title);
                String filterPath = textField.getText();
                // Only an empty field falls back to PathConstants.DEFAULT_FILTER_PATH; any other
                // text is passed as the start path unchecked.
                if (filterPath.isEmpty()) {
                    filterPath = PathConstants.DEFAULT_FILTER_PATH;
                }
                dirDialog.setFilterPath(filterPath);
                final String newDirectory = dirDialog.open();
                // null means the dialog was cancelled, so the field keeps its previous text.
                if (newDirectory != null) {
                    textField.setText(newDirectory);
                }
                textField.forceFocus();
            }

            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                // Default selection (for example Enter on the button) runs the same browse flow.
                widgetSelected(e);
            }
        };
    }

    public static SelectionListener createFileBrowseListener(final Text textField, final Shell shell) {
        return createFileBrowseListener(textField, shell, null);
    }

    public static SelectionListener createFileBrowseListener(final Text textField, final Shell shell,
            final String[] fileFilters) {
        return new SelectionListener() {

            @Override
            public void widgetSelected(final SelectionEvent e) {

                final FileDialog dialog = new FileDialog(shell);
                // Unlike the directory listener, the title comes from the message bundle, not from
                // the caller.
                dialog.setText(MessageKeys.getString(MessageKeys.SELECT_FILE));
                String filterPath = textField.getText();
                if (filterPath.isEmpty()) {
                    filterPath = PathConstants.DEFAULT_FILTER_PATH;
                }
                dialog.setFilterPath(filterPath);
                // A null or empty array leaves the dialog's own filter list; for example {"*.xml"}
                // restricts the listing to XML files.
                if (fileFilters != null && fileFilters.length > 0) {
                    dialog.setFilterExtensions(fileFilters);
                }
                final String newFile = dialog.open();
                if (newFile != null) {
                    textField.setText(newFile);
                }
                textField.forceFocus();
            }

            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {
                widgetSelected(e);
            }
        };
    }

}
