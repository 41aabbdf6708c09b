package feature.yieldoptimizer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JFrame;

import feature.yieldoptimizer.hotkeys.MaximizerHotkey;

import belvalio.IContentProvider;

import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabEvent;

/**
 * The yield optimizer window of one account: holds the frame, the saved settings, the hotkey
 * handler of its orders and the optimizer tab shown in it.
 */
public class OptimizerWindow extends TabEvent implements IContentProvider {
	/** Preferred size of the tables shown in the optimizer sections. */
	public static final Dimension TABLE_SIZE = new Dimension(600, 150);

	private final JFrame frame;
	private final long accountId;
	private final OptimizerConfig config;
	private final MaximizerHotkey hotkeyHandler;
	private YieldOptimizerTab tab;

	public OptimizerWindow(JFrame frame, long accountId, OptimizerConfig config) {
		super(new OptimizerContent());
		this.frame = frame;
		this.accountId = accountId;
		this.config = config;
		this.hotkeyHandler = new MaximizerHotkey(this, accountId);
	}

	/**
	 * Builds the optimizer tab once and shows it in the frame.
	 */
	public YieldOptimizerTab open() {
		if (tab == null) {
			tab = new YieldOptimizerTab(this);
			frame.getContentPane().add(tab);
			frame.pack();
		}
		frame.setVisible(true);
		return tab;
	}

	private trader.tab.PagePanel panel;

	/** In a window of pages (the main window) the optimizer tab is shown in this page's panel. */
	@Override
	public trader.tab.TabPanel getPanel() {
		if (panel == null) {
			tab = new YieldOptimizerTab(this);
			panel = new trader.tab.PagePanel(this, new java.awt.BorderLayout());
			panel.add(tab);
		}
		return panel;
	}

	/** The page is closed: the optimizer tab lets go of its subscriptions. */
	@Override
	public void onPageClosed(trader.tab.TabContext context) {
		super.onPageClosed(context);
		if (tab != null)
			tab.release();
	}

	/** The tab stores its fed-rates choice in this window's content, as it does when the page closes. */
	void saveContent() {
		if (tab != null)
			tab.loadContent(this);
	}

	public JFrame frame() {
		return frame;
	}

	public long getAccountId() {
		return accountId;
	}

	public OptimizerConfig getConfig() {
		return config;
	}

	public HotkeyHandler getHotkeyHandler() {
		return hotkeyHandler;
	}

	/** Hotkey selection is scoped to this window's frame. */
	public Object getHotkeyScope() {
		return frame;
	}

	public Component getFocusComponent() {
		return tab != null ? tab : frame;
	}

	@Override
	public String getTitle() {
		return "Yield Optimizer";
	}
}
