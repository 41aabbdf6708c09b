package trader.workspace;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import belvalio.WindowGroup;
import feature.blotter.BlotterContent;
import feature.destination.DestinationType;
import jclient.CustomTable;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.PageList;
import jclient.TablePageModel;
import jclient.TradingClient;
import pelbetec.selection.AccountInfo;
import trader.alert.AlertPreviewer;
import trader.tab.TabContext;
import trader.tab.TabEvent;

/**
 * The parts of the open client the hotkeys reach: the portfolio data, the pages, the navigator
 * that brings an order or contract into view, the monitor, the portfolio view and the alert
 * previewer.
 */
public class ClientWorkspace {
	private final TradingClient client;
	private final PortfolioData portfolioData = new PortfolioData();
	private final Pages pages = new Pages();
	private final Navigator navigator = new Navigator();
	private final Monitor monitor = new Monitor();
	private final PortfolioView portfolio = new PortfolioView();
	private AlertPreviewer alertPreviewer;

	public ClientWorkspace(TradingClient client) {
		this.client = client;
	}

	/** Closes the open tabs, so a workspace can be installed from scratch. */
	public void reset() {
		trader.tab.TabManager tabs = client.getTabManager();
		for (trader.tab.TabEvent tab : tabs.findTabs(t -> true))
			tabs.removeTab(tab);
	}

	public PortfolioData getPortfolioData() {
		return portfolioData;
	}

	public Pages getPages() {
		return pages;
	}

	public Navigator getNavigator() {
		return navigator;
	}

	public Monitor getMonitor() {
		return monitor;
	}

	public PortfolioView getPortfolio() {
		return portfolio;
	}

	private final Actions actions = new Actions();
	private final Settings settings = new Settings();
	private final ToolFactory toolFactory = new ToolFactory();

	/** The main frame of the workspace. */
	public javax.swing.JFrame getFrame() {
		return client.getMainFrame();
	}

	public Settings getSettings() {
		return settings;
	}

	public ToolFactory getToolFactory() {
		return toolFactory;
	}

	/** The tool settings of the workspace: the trade tool comes with the extended trading tools. */
	public class Settings {
		public boolean showsTradeTool() {
			return client.hasExtendedTradingTools();
		}
	}

	/** Makes the tools the tabs show. */
	public class ToolFactory {
		/** A button that opens the order ticket for the selection of the tab it sits in. */
		public jtoolbar.ToolbarButton createTradeTool() {
			javax.swing.Action action = new javax.swing.AbstractAction(pelbetec.OrderTicketAction.INSTANCE.getText()) {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(java.awt.event.ActionEvent e) {
					TablePageModel page = client.getCurrentPage();
					pelbetec.HotkeyMatcher.perform(pelbetec.OrderTicketAction.INSTANCE, page != null && page.getTable() != null
							? page.getTable() : (java.awt.Component) e.getSource());
				}
			};
			return new jtoolbar.ToolbarButton(action, (javax.swing.Icon) null, pelbetec.OrderTicketAction.INSTANCE.getKey());
		}
	}

	public Actions getActions() {
		return actions;
	}

	/** Lays out and redraws the pages of the main window. */
	public void refresh() {
		jclient.MainWindow frame = client.getMainWindow();
		if (frame != null) {
			frame.getPages().revalidate();
			frame.getPages().repaint();
		}
	}

	/** Adds the page to the main window. */
	public void placePage(TabEvent page, trader.tab.TabPlacement placement) {
		jclient.MainWindow frame = client.getMainWindow();
		if (frame != null)
			frame.addTab(page, placement);
	}

	/** The actions on the pages. */
	public class Actions {
		private final javax.swing.Action sortPages = new javax.swing.AbstractAction("Sort Pages") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
				jclient.MainWindow frame = client.getMainWindow();
				if (frame != null)
					frame.onSortPages();
			}
		};

		/** Sorts the pages by title. */
		public javax.swing.Action getSortPagesAction() {
			return sortPages;
		}
	}

	public synchronized AlertPreviewer getAlertPreviewer() {
		if (alertPreviewer == null)
			alertPreviewer = new AlertPreviewer();
		return alertPreviewer;
	}

	/** Hears once the portfolio (the positions of the session) can be read. */
	public interface PortfolioListener {
		void onPortfolioData(PortfolioData data);
	}

	/**
	 * The positions of the session. They are summed from the session's trades, so they can be read
	 * at once: a listener is called on the event thread right after it is added.
	 */
	public static class PortfolioData {
		public void addListener(final PortfolioListener listener) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					listener.onPortfolioData(PortfolioData.this);
				}
			});
		}
	}

	/** The trading pages of the client. */
	public class Pages {
		/** Makes the contract the selected one of the pages; null clears the selection. */
		public void markContract(OrderContext context) {
			if (context == null)
				client.clearContractSelection();
			else
				client.selectContract(context);
			client.refresh();
		}

		/**
		 * The window of the first open blotter page of the destination type (the personal blotter
		 * for USER); null when none is open.
		 */
		public TabContext findTab(boolean create, WindowGroup group, Object key, DestinationType type) {
			for (TabEvent tab : client.getTabManager().findTabs(t -> t.getContext() != null)) {
				if (!(tab.getContent() instanceof BlotterContent))
					continue;
				BlotterContent content = (BlotterContent) tab.getContent();
				if (type == DestinationType.USER ? content.isPersonal() : content.getDestinationType() == type)
					return tab.getContext();
			}
			return null;
		}
	}

	/** Brings orders and contracts into view on the current page. */
	public class Navigator {
		public void showOrder(FixOrder order, WindowGroup group) {
			TablePageModel page = client.getCurrentPage();
			if (page != null && order != null)
				select(page, page.rowForOrder(order.getOrderId()));
		}

		/** Selects the first row of the contract; the contract becomes the selected one. */
		public void showContract(OrderContext context, WindowGroup group) {
			TablePageModel page = client.getCurrentPage();
			if (page != null && context != null && context != OrderContext.EMPTY) {
				for (int i = 0; i < page.getRowCount(); i++) {
					if (page.getRow(i) != null && page.getRow(i).getContract() == context) {
						select(page, i);
						break;
					}
				}
			}
			pages.markContract(context == OrderContext.EMPTY ? null : context);
		}

		private void select(TablePageModel page, int row) {
			CustomTable table = page.getTable();
			if (table == null || row < 0 || row >= table.getRowCount())
				return;
			table.getSelectionModel().setSelectionInterval(row, row);
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}

	/** The monitor: the first page of the client, which watches contracts. */
	public class Monitor {
		public void addContract(OrderContext context) {
			TablePageModel page = openDefault();
			if (page != null && context != null && !page.hasContract(context))
				page.addOrder(-1, context);
		}

		/** Makes the monitor page the active one, its tab selected; null when the client has no page. */
		public TablePageModel openDefault() {
			PageList list = client.getPageList();
			TablePageModel page = list == null || list.size() == 0 ? client.getCurrentPage() : list.get(0);
			if (page != null)
				client.setActivePage(page);
			if (page != null && page.getTable() != null)
				trader.common.DisplayException.revealComponent(page.getTable());
			return page;
		}
	}

	/** The contracts sent to the portfolio view, and its calendar of their expiries. */
	public static class PortfolioView {
		private final List<OrderContext> contracts = new ArrayList<OrderContext>();

		public synchronized void addSelection(AccountInfo[] selection) {
			for (int i = 0; selection != null && i < selection.length; i++) {
				OrderContext c = selection[i].getContext();
				if (c != null && !contracts.contains(c))
					contracts.add(c);
			}
		}

		public synchronized List<OrderContext> getContracts() {
			return new ArrayList<OrderContext>(contracts);
		}

		/** Lists the contracts of the portfolio view with their expiries. */
		public void showCalendar() {
			StringBuilder sb = new StringBuilder();
			for (OrderContext c : getContracts())
				sb.append(c.getSymbol()).append(' ').append(c.getExpiry()).append('\n');
			if (!GraphicsEnvironment.isHeadless())
				JOptionPane.showMessageDialog(TradingClient.getActiveWindow(), sb.toString(),
						ji18n.Language.translate("Portfolio_Calendar"), JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
