/*
 * Waits for the owner's table model to gain rows, then detaches itself and schedules an AddTabTask
 * through Log.runLater, so the tab is added once, when data first appears.
 */
package trader.common;

import javax.swing.JTabbedPane;

/**
 * 表格监听器，表格有数据后添加 Tab 页
 */
class TabTableListener implements javax.swing.event.TableModelListener
{
    final PortfolioTableTab owner;
    final JTabbedPane tabbedPane;

    TabTableListener(PortfolioTableTab owner, javax.swing.JTabbedPane tabbedPane)
    {
        this.owner = owner;
        this.tabbedPane = tabbedPane;
    }

    public void tableChanged(javax.swing.event.TableModelEvent e)
    {
        jalrotor.portfolio.PortfolioTableModel table = PortfolioTableTab.getTableModel(owner);
        if (table.getRowCount() <= 0)
            return;

        table.removeTableModelListener(this);
        jutils.Log.runLater(new AddTabTask(this));
    }
}
