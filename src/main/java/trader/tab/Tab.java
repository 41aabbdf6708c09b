package trader.tab;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import jclient.MainWindow;
import jclient.TradingClient;

/**
 * A tab of the main window that shows a panel of its own (such as the portfolio's trades table):
 * the main window it belongs to, its settings and the host listing the panels it shows.
 */
public class Tab extends TabEvent {

	/** The panels the tab currently shows. */
	public static class Host {
		private final List<JComponent> panels = new ArrayList<JComponent>();

		public List<JComponent> getPanels() { return panels; }
	}

	/** The tab's settings: whether it shows every row, whatever the client's filter. */
	public static class Settings {
		private boolean showAll;

		public boolean isShowAll() { return showAll; }
	}

	private final Host host = new Host();
	private final Settings settings = new Settings();

	public MainWindow getMainWindow() { return TradingClient.getInstance().getMainWindow(); }

	public Host getHost() { return host; }

	public Settings getSettings() { return settings; }
}
