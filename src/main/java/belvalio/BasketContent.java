/*
 * Captures the state of a basket tab from its panel, then reopens that basket from the saved
 * title, filter and mode when restored.
 */
package belvalio;

import jbasket.BasketMode;
import jbasket.BasketPanel;

import jclient.TradingClient;

import trader.tab.TabContext;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;

public class BasketContent extends AbstractContent {
    private String m_title;

    private long m_execFilter;
    private boolean m_hasOpenOrders;
    private boolean m_indexTraderMode;

    @Override
    public void capture( TabEvent event) {
        // The event is cast straight to BasketPanel, so any other event type throws
        // ClassCastException.
        BasketPanel basket = ( BasketPanel ) event;
        m_title = basket.getTitle();
        m_execFilter = basket.getExecFilter();
        m_hasOpenOrders = basket.hasOpenOrders();
        m_indexTraderMode = basket.isIndexTraderMode();
    }

    @Override
    public void restore(TradingClient client, TabContext context) {
        // Index trader mode picks BasketMode.indexTrader(), and any other state picks standard();
        // the open-orders flag plays no part in restoring.
        context.addTab(client.getBasketManager().openBasket(m_title, m_execFilter, m_indexTraderMode ? BasketMode.indexTrader() : BasketMode.standard()), TabPlacement.DEFAULT);
    }

    @Override
    public void reset() {
        m_hasOpenOrders = false;
    }

    @Override
    public boolean isEmpty() {
        // In run mode 0, the content counts as empty when no open orders were captured, which is
        // also the state reset leaves behind; other run modes invert this.
        return BaseSettings.runMode == 0 ? !m_hasOpenOrders : m_hasOpenOrders;
    }
}
