/*
 * Runnable that adds the owner's tab component to the listener's tabbed pane, titled from the
 * owner's tab header.
 */
package trader.common;

class AddTabTask implements Runnable
{
    final TabTableListener listener;

    AddTabTask(TabTableListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        listener.tabbedPane.addTab(PortfolioTableTab.getTabInfo(listener.owner).getHeader().getTitle(), listener.owner.getTabComponent());
    }
}
