/*
 * Checks how QaTreeManager maps message IDs to rules and how it turns analysis results into
 * QADiagnosticsItem objects for each file. Before every test a project holding a.c with the
 * FINDINGS text and b.c is created and analysed, so the tests read that analysis through the
 * singleton manager. The diagnostics test calls refreshTrees before updateDiagnostics and then
 * reads the items back by IFile. The last test builds a QADiagnostic by hand to check how message
 * text is formatted.
 */
package com.zalridor.api;

import static com.zalridor.testing.Fixtures.FINDINGS;
import static com.zalridor.testing.Fixtures.analyse;
import static com.zalridor.testing.Fixtures.project;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalridor.core.utils.QaTreeManager;
import com.zalridor.jaxb.QARuleGrouping.QARuleGroupEntry.Rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.junit.Before;
import org.junit.Test;

/**
 * Rules of messages and the diagnostics items built from the stand-in's findings.
 */
public class QADiagnosticsItemTest {

	private final QaTreeManager manager = QaTreeManager.getInstance();
	private IProject project;

	@Before
	public void analyseTwoFiles() throws Exception {
		project = project("rules", "a.c", FINDINGS, "b.c", "int b; \n");
		analyse(project);
	}

	/**
	 * Keeps the manager's order, so the assertions also check that rules come back in order.
	 */
	private static List<String> ids(List<Rule> rules) {
		List<String> ids = new ArrayList<String>();
		for (Rule r : rules) {
			ids.add(r.getId());
		}
		return ids;
	}

	@Test
	public void rulesAreFoundByMessageIdAndName() {
		// The lowercase "qa0002" still finds R2 and R3, so message IDs match regardless of case;
		// unknown and null IDs give an empty list, not null.
		assertEquals(Arrays.asList("R2", "R3"), ids(manager.getRulesForMessage("qa0002")));
		assertEquals(Arrays.asList("R4"), ids(manager.getRulesForMessage("QA0004")));
		assertTrue(manager.getRulesForMessage("QA9999").isEmpty());
		assertTrue(manager.getRulesForMessage(null).isEmpty());
		assertEquals("Trailing whitespace", manager.findRuleById("R4").getName());
		assertEquals("R3", manager.findRuleByName("Structured jumps").getId());
		assertEquals("R4", manager.findRuleByName("Trailing whitespace").getId());
		// Both finders give null, rather than throwing, for an unknown ID or a null name.
		assertNull(manager.findRuleById("R9"));
		assertNull(manager.findRuleByName(null));
	}

	@Test
	public void updateDiagnosticsFillsTheFileItems() throws Exception {
		IFile a = project.getFile("a.c");
		IFile b = project.getFile("b.c");
		manager.refreshTrees(true, null);
		List<IResource> files = Arrays.<IResource>asList(a, b);
		manager.updateDiagnostics(files, 0);
		// The second call must not add items again: exactly four are expected afterwards.
		manager.updateDiagnostics(files, 0);

		List<QADiagnosticsItem> items = manager.findFileItem(a).getDiagnosticsList();
		assertEquals(4, items.size());
		assertEquals("Line 2 is 90 characters long.", items.get(0).getMessageText());
		assertEquals("Line length", items.get(0).getRules());
		assertEquals("R1", items.get(0).getRuleIds());

		QADiagnosticsItem jump = items.get(1);
		assertEquals("Use of 'goto' on line 3.", jump.getMessageText());
		assertEquals(QAMessageLevel.QA_ERROR, jump.getMessageLevel());
		assertEquals("zalridor-stub", jump.getProducer());
		assertTrue(jump.getHelpFileLocation().endsWith("/help/messages/QA0002.html"));
		// Several rules are joined with ", ", and the details put " - " before each rule name and
		// each rule text.
		assertEquals("No goto, Structured jumps", jump.getRules());
		assertEquals("R2, R3", jump.getRuleIds());
		assertEquals(" - No goto - Do not use goto. - Structured jumps - Jumps must keep the control flow structured.",
				jump.getRuleDetails());
		// The help paths are joined with "|"; split takes a regex, so the pipe is escaped.
		String[] help = jump.getHelpFileLocations().split("\\|");
		assertTrue(help[0].endsWith("/help/rules/R2.html") && help[1].endsWith("/help/rules/R3.html"));
		// 0 marks an active finding; the fourth item, with state 1, is suppressed.
		assertEquals(0, jump.getSuppressionState());
		assertTrue(jump.hasSubDiagnostics());
		QADiagnosticsItem sub = jump.getSubDiagnostics().get(0);
		assertTrue(sub.isSubItem());
		assertEquals("Jumps to label out.", sub.getMessageText());
		// The sub-diagnostic carries only R3, not both rules of its parent.
		assertEquals("R3", sub.getRuleIds());
		assertEquals(1, items.get(3).getSuppressionState());

		assertEquals("Trailing whitespace on line 1.", manager.findFileItem(b).getDiagnosticsList().get(0).getMessageText());
	}

	@Test
	public void placeholdersFallBackWhenFormatFails() {
		QAMessage message = new QAMessage();
		message.setUniqueMessageID("QA0001");
		// Only two parameters are given, so %d has no argument and formatting can't succeed. The
		// expected text shows %1s and %2s replaced in order, %d left as written, and &amp;, &lt;
		// and &gt; turned into their characters.
		message.setMessageText("Value %1s of %2s is %d &amp; &lt;ok&gt;.");
		QADiagnostic diagnostic = new QADiagnostic();
		diagnostic.setQaMessage(message);
		diagnostic.getMessageParameters().addAll(Arrays.asList("x", "y"));
		assertEquals("Value x of y is %d & <ok>.", new QADiagnosticsItem(diagnostic, false).getMessageText());
	}
}
