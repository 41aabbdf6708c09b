package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

/**
 * The next and previous tab actions move to the neighbouring enabled tab of the pane that holds
 * the focused component, wrapping at the ends.
 */
class TabNavigationTest {

	@Test
	void nextAndPreviousSkipDisabledTabsAndWrap() {
		System.setProperty("java.awt.headless", "true");
		JTabbedPane pane = new JTabbedPane();
		JLabel field = new JLabel("x");
		JPanel first = new JPanel();
		first.add(field);
		pane.addTab("one", first);
		pane.addTab("two", new JPanel());
		pane.addTab("three", new JPanel());
		pane.setEnabledAt(1, false);

		TabNavigation.nextTabAction.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, "next"));
		assertEquals(2, pane.getSelectedIndex());

		TabNavigation.nextTabAction.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, "next"));
		assertEquals(0, pane.getSelectedIndex());

		TabNavigation.prevTabAction.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, "prev"));
		assertEquals(2, pane.getSelectedIndex());
	}
}
