package trader.tab;

import belvalio.AbstractContent;
import jclient.CustomTable;
import jclient.MainWindow;
import trader.configuration.data.TraderConfig;
import trader.workspace.ClientWorkspace;

/**
 * The window part an orders tab shows in: its workspace and main window, the page's settings,
 * table and content, and whether the page has a buttons panel.
 */
public interface OrdersTabContext extends TabContext {
	ClientWorkspace getWorkspace();

	MainWindow getMainWindow();

	TraderConfig getConfig();

	CustomTable getTable();

	AbstractContent getContent();

	boolean hasButtonsPanel();
}
