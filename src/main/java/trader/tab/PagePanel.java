package trader.tab;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel a page shows in its tab; it knows the window of its page.
 */
public class PagePanel extends JPanel implements TabPanel, TabComponent {
	private final TabEvent page;

	public PagePanel(TabEvent page, LayoutManager layout) {
		super(layout);
		this.page = page;
	}

	public TabContext getTabContext() {
		return page.getContext();
	}
}
