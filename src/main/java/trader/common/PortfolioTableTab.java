package trader.common;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import jalrotor.portfolio.PortfolioTableModel;

/**
 * A portfolio table that gets its own tab in the tabbed pane only once it has rows: its model, the
 * component the tab shows and the tab's titled header.
 */
class PortfolioTableTab
{
    /** The tab of the table: its titled header, drawn around the tab component. */
    static class TabInfo
    {
        private final TitledBorder header;

        TabInfo(String title)
        {
            header = BorderFactory.createTitledBorder(title);
        }

        TitledBorder getHeader()
        {
            return header;
        }
    }

    private final PortfolioTableModel model;
    private final JComponent tabComponent;
    private final TabInfo tabInfo;

    PortfolioTableTab(String title, PortfolioTableModel model, JComponent tabComponent, JTabbedPane tabbedPane)
    {
        this.model = model;
        this.tabComponent = tabComponent;
        this.tabInfo = new TabInfo(title);
        tabComponent.setBorder(tabInfo.getHeader());
        model.addTableModelListener(new TabTableListener(this, tabbedPane));
    }

    JComponent getTabComponent()
    {
        return tabComponent;
    }

    static TabInfo getTabInfo(PortfolioTableTab tab)
    {
        return tab.tabInfo;
    }

    static PortfolioTableModel getTableModel(PortfolioTableTab tab)
    {
        return tab.model;
    }
}
