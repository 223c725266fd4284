package com.zalridor.api;

import java.util.ArrayList;
import java.util.List;

/**
 * This class keeps its own diagnosticsList, separate from the inherited field. The override lazily
 * creates and returns this one.
 */
public class DiagnosticsTreeItem extends QATreeItem {

	protected List<QADiagnosticsItem> diagnosticsList;

	/**
	 * {@inheritDoc}
	 * <p/>
	 * Objects of the following type(s) are allowed in the list:
	 * {@link QADiagnosticsItem }
	 */
	@Override
	public List<QADiagnosticsItem> getDiagnosticsList() {
		if (diagnosticsList == null) {
			diagnosticsList = new ArrayList<QADiagnosticsItem>();
		}
		return this.diagnosticsList;
	}

}
