/*
 * Opens a TestView and the Project Explorer on the active page and checks ViewUtils against them:
 * finding a view by id and by class, bringing it to the top, activating it, hiding it, and that
 * showView2 only acts on an already open view.
 */
package com.zalridor.core.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalridor.testing.TestView;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

public class ViewUtilsTest {

	private static final String EXPLORER = "org.eclipse.ui.navigator.ProjectExplorer";

	@Test
	public void findShowHideAndRaiseOpenViews() throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IViewPart view = page.showView(TestView.class.getName());
		IViewPart explorer = page.showView(EXPLORER);
		assertSame(view, ViewUtils.findViewById(TestView.class.getName()));
		// Lookup by class finds the same part as lookup by its id, since TestView's id is its
		// class name.
		assertSame(view, ViewUtils.findViewOfType(TestView.class));

		ViewUtils.bringViewToTop(TestView.class.getName());
		assertTrue(page.isPartVisible(view));
		ViewUtils.showView2(EXPLORER);
		// showView2 on an open view makes it the active part of the page.
		assertSame(explorer, page.getActivePart());

		ViewUtils.hideView(TestView.class.getName());
		// Once hidden, the view can no longer be found by id.
		assertNull(ViewUtils.findViewById(TestView.class.getName()));
		// a view that is not open is not opened
		ViewUtils.showView2(TestView.class.getName());
		assertNull(ViewUtils.findViewById(TestView.class.getName()));
	}
}
