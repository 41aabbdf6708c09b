/*
 * Shows the hedge ratio as text and as a number for bond rows. In configure it may raise the
 * static AbstractBondAnalyticColumn.flag, which every bond analytic column reads before its
 * missing-context check.
 */
package jcolumn.bondanalytic;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import jutils.GlobalFlags;

import trader.common.tag.TagLabels;

/**
 * Hedge ratio column. Extract bond analytic info
 */
public class HedgeRatioColumn extends AbstractBondAnalyticColumn {

    public HedgeRatioColumn() {
        super(603, 1377);
    }

    @Override
    public final Object getDisplayValue(TableRow row) {
        OrderContext order = row.getContext();
        if (AbstractBondAnalyticColumn.flag ==0 && (order == null)) {
            return null;
        }
        
        return order.getMarketData().getHedgeRatioText();
    }

    /**
     * flag is read before super.configure. If GlobalFlags.toggled is true afterwards, flag becomes
     * that earlier value plus one, so 0 turns into 1 and the checks in all four bond columns stop
     * applying.
     */
    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        int flagValue=AbstractBondAnalyticColumn.flag;
        super.configure(model, tradingParams, 603);
        header = TagLabels.HEDGE_RATIO.text();
        tooltip = TagLabels.HEDGE_RATIO_TIP.text();
        if (GlobalFlags.toggled) AbstractBondAnalyticColumn.flag = ++flagValue;
    }

    /**
     * While flag is 0, an empty context sorts as Double.MAX_VALUE.
     */
    public double getNumericValue(TableRow row) {
        OrderContext order = row.getContext();
        if (AbstractBondAnalyticColumn.flag ==0 && OrderContext.isEmpty(order)) {
            return Double.MAX_VALUE;
        }

        return order.getMarketData().getHedgeRatio();
    }
}
