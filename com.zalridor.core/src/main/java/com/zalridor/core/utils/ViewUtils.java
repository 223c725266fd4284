/*
 * Finds, shows, hides and raises workbench views by id. findViewInWindow scans the view references
 * of one window's active page, and findViewById tries each open window in turn and returns the
 * first hit. findViewOfType looks a view up using its class's fully qualified name as the id.
 * showView2 and bringViewToTop act only in windows where that lookup already finds the view, while
 * hideView acts on the active window's page alone.
 */
package com.zalridor.core.utils;

import com.google.common.base.Throwables;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public final class ViewUtils {

    private ViewUtils() {
        // utility class
    }

    public static IViewPart findViewInWindow(final IWorkbenchWindow workbenchWindow, final String viewId) {
        if (workbenchWindow == null || workbenchWindow.getActivePage() == null) {
            return null;
        }
        final IViewReference[] views = workbenchWindow.getActivePage().getViewReferences(); // doesn't create a view!
        for (IViewReference view : views) {
            if (view.getId().equals(viewId)) {
                // The first reference with a matching id wins, and getView(true) restores the part
                // if it is not yet created, so a hit may create it.
                return view.getView(true);
            }
        }
        return null;
    }

    public static IViewPart findViewById(final String viewId) {
        if (PlatformUI.getWorkbench() == null) {
            return null;
        }
        final IWorkbenchWindow[] workbenchWindows = PlatformUI.getWorkbench().getWorkbenchWindows();
        for (IWorkbenchWindow window : workbenchWindows) {
            final IViewPart view = findViewInWindow(window, viewId);
            if (view != null) {
                return view;
            }
        }

        return null;
    }

    public static <T extends IViewPart> T findViewOfType(final Class<T> clazz) {
        // Assumes the view id equals the class's fully qualified name; the cast is unchecked.
        return (T) findViewById(clazz.getName());
    }

    public static void showView2(final String viewId) {
        if (PlatformUI.getWorkbench() == null) {
            return;
        }
        try {
            final IWorkbenchWindow[] workbenchWindows = PlatformUI.getWorkbench().getWorkbenchWindows();
            for (IWorkbenchWindow window : workbenchWindows) {
                if (findViewInWindow(window, viewId) != null) {
                    // showView is reached only where the view already exists, so this activates
                    // open views in every such window and never opens a new one.
                    window.getActivePage().showView(viewId);
                }
            }
        }
        catch (PartInitException e) {
            // PartInitException is checked, so Guava rethrows it wrapped in a RuntimeException.
            Throwables.propagate(e);
        }
    }

    public static void hideView(final String viewId) {
        final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        final IWorkbenchPage workbenchPage = window == null ? null : window.getActivePage();
        if (workbenchPage != null) {
            // Only the active window's page is searched; copies of the view in other windows stay
            // open.
            workbenchPage.hideView(workbenchPage.findView(viewId));
        }
    }

    public static void bringViewToTop(final String viewId) {
        if (PlatformUI.getWorkbench() == null) {
            return;
        }
        final IWorkbenchWindow[] workbenchWindows = PlatformUI.getWorkbench().getWorkbenchWindows();
        for (IWorkbenchWindow window : workbenchWindows) {
            final IViewPart view = findViewInWindow(window, viewId);
            if (view != null) {
                // Raised in every window whose active page already holds the view, not just the
                // active one.
                window.getActivePage().bringToTop(view);
            }
        }
    }

}
