package jclient;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import belvalio.AbstractContent;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionSource;

import trader.common.buttons.ButtonsPanel;
import trader.configuration.data.TraderConfig;
import trader.tab.OrdersTabContext;
import trader.tab.TabContext;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.workspace.ClientWorkspace;

/**
 * The orders view of a trading page: the page's table, settings and content, in the window that
 * holds the page, with the page's buttons panel below the table; its buttons act on the selected rows.
 */
class DefaultOrdersTab extends BaseOrdersTab implements SelectionSource {
    private final ButtonsPanel buttonsPanel;

    DefaultOrdersTab(TraderPage page) {
        super(new PageContext(page));
        buttonsPanel = new ButtonsPanel(page.getConfig(), page.getConfig().getButtonsMgr());
    }

    /** Builds the view; the page's setting shows or hides its buttons panel. */
    @Override
    public void attach(TraderPage page) {
        super.attach(page);
        buttonsPanel.addConfigObserver();
        add(buttonsPanel, BorderLayout.SOUTH);
    }

    @Override
    public void destroy() {
        super.destroy();
        buttonsPanel.removeConfigObserver();
    }

    public SelectionItem[] getSelections(SelectionContext context) {
        return getTable().getSelections(context);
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

        /** Every page holds a buttons panel, shown or hidden by the setting. */
        public boolean hasButtonsPanel() {
            return true;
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
