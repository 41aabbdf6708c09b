package jclient;

import java.util.ArrayList;
import java.util.List;

import belvalio.AbstractContent;

import trader.configuration.data.TraderConfig;
import trader.tab.OrdersTabContext;
import trader.tab.TabContext;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.workspace.ClientWorkspace;

/**
 * The orders view of a trading page: the page's table, settings and content, in the window that
 * holds the page.
 */
class DefaultOrdersTab extends BaseOrdersTab {

    DefaultOrdersTab(TraderPage page) {
        super(new PageContext(page));
    }

    /** The page as an orders tab sees it; window requests go to the window holding the page. */
    static class PageContext implements OrdersTabContext {
        private final TraderPage page;

        PageContext(TraderPage page) {
            this.page = page;
        }

        public ClientWorkspace getWorkspace() {
            return TradingClient.getInstance().getWorkspace();
        }

        public MainWindow getMainWindow() {
            return TradingClient.getInstance().getMainWindow();
        }

        public TraderConfig getConfig() {
            return page.getConfig();
        }

        public CustomTable getTable() {
            return page.getPageTable();
        }

        public AbstractContent getContent() {
            return page.getContent();
        }

        public boolean hasButtonsPanel() {
            return getConfig().isButtonsVisible();
        }

        public List<TabEvent> getTabs() {
            TabContext window = page.getContext();
            if (window != null) {
                return window.getTabs();
            }
            List<TabEvent> tabs = new ArrayList<TabEvent>();
            tabs.add(page);
            return tabs;
        }

        public void addTab(TabEvent tab, TabPlacement placement) {
            if (page.getContext() != null) {
                page.getContext().addTab(tab, placement);
            }
        }

        public void removePage(TabEvent tab) {
            if (page.getContext() != null) {
                page.getContext().removePage(tab);
            }
        }

        /** The page's own table of rows when it is one, else that of the window. */
        public RowTable getRowTable() {
            if (page.getPageModel() instanceof RowTable) {
                return (RowTable) page.getPageModel();
            }
            return page.getContext() == null ? null : page.getContext().getRowTable();
        }

        public void select(Object selection) {
            if (page.getContext() != null) {
                page.getContext().select(selection);
            }
        }

        public void toFront() {
            if (page.getContext() != null) {
                page.getContext().toFront();
            }
        }

        public void dispose() {
            if (page.getContext() != null) {
                page.getContext().removePage(page);
            }
        }
    }
}
