/*
 * Creates an SLB tab in a tab context and restores its entries, then writes the entries back when
 * the tab is saved, using the entry helpers inherited from MainContent.
 */
package belvalio;

import feature.slb.SlbTabState;

import jclient.TradingClient;

import trader.tab.TabContext;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;

public class SlbContent extends MainContent
{
    @Override
    public void saveTab(TabEvent tab)
    {
        loadEntries(tab.getEntries());
    }

    @Override
    public void setUpTab(TradingClient client, TabContext ctx)
    {
        // create the slbTab in this ctx
        SlbTabState state = client.getFeatures().getSlbTabs().createTab(this);
        ctx.addTab(state, TabPlacement.DEFAULT);

        restoreEntries(client, state.getView(),
            state.getView().getDataSource());
    }

    @Override
    public boolean isValid()
    {
        // Also counts as valid when SLB is disabled on the client, even if the inherited check
        // fails.
        return super.isValid()
                || !getClient().isSlbEnabled();
    }
}
