/*
 * Builds one spread page from its saved content. The constructor turns the content's underlying
 * and option filters into a SpreadTabState held by a SpreadPanel, and the title is read back from
 * that state. The title is the underlying once the state has a non-empty underlying, and
 * TabEvent's title otherwise.
 */
package feature.spread.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.SpreadContent;
import belvalio.SpreadFlavor;

import feature.spread.SpreadTabState;

import trader.tab.TabEvent;
import trader.tab.TabPanel;

/** A spread trader page for one underlying. */
public class SpreadTab extends TabEvent {

	/** The component of the page; it holds the page state. */
	public static class SpreadPanel extends JPanel implements TabPanel {
		private final SpreadTabState m_state;

		SpreadPanel(SpreadTabState state) {
			super(new BorderLayout());
			m_state = state;
			// A null underlying shows as an empty label rather than the text "null".
			add(new JLabel(state.getUnderlying() == null ? "" : state.getUnderlying()), BorderLayout.NORTH);
		}

		public SpreadTabState getState() {
			return m_state;
		}
	}

	private final SpreadFlavor m_flavor;
	private final SpreadPanel m_panel;

	public SpreadTab(SpreadContent content, SpreadFlavor flavor) {
		super(content);
		m_flavor = flavor;
		m_panel = new SpreadPanel(new SpreadTabState(content.getUnderlying(), content.getOptionFilters()));
	}

	public SpreadFlavor getFlavor() {
		return m_flavor;
	}

	@Override
	public SpreadPanel getPanel() {
		return m_panel;
	}

	@Override
	public String getTitle() {
		SpreadTabState state = m_panel.getState();
		// An empty string counts as not real, just like null, so a blank underlying still falls
		// back to the inherited title.
		return state.isReal() ? state.getUnderlying() : super.getTitle();
	}
}
