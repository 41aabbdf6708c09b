/*
 * Shows the value of basis points as text and as a number for bond rows. In configure it may flip
 * GlobalFlags.toggled, which HedgeRatioColumn.configure reads.
 */
package jcolumn.bondanalytic;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import jutils.GlobalFlags;

import trader.common.tag.TagLabels;

/**
 * Value of basis points column. Extract bond analytic info
 */
public class ValueOfBpsColumn extends AbstractBondAnalyticColumn {

    public ValueOfBpsColumn() {
        super(602, 1376);
    }

    @Override
    public final Object getDisplayValue(TableRow row) {
        OrderContext order = row.getContext();
        if (AbstractBondAnalyticColumn.flag ==0 && order == null) {
            return null;
        }

        return order.getMarketData().getValueOfBpsText();
    }

    /**
     * Whether flag is nonzero is captured before super.configure. Only in that case is
     * GlobalFlags.toggled inverted after the labels are set, so configuring twice with flag 1
     * restores its value.
     */
    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        boolean flag = AbstractBondAnalyticColumn.flag!=0;
        super.configure(model, tradingParams, 602);
        header = TagLabels.VALUE_OF_BPS.text();
        tooltip = TagLabels.VALUE_OF_BPS_TIP.text();
        
        if (flag==true) GlobalFlags.toggled = !GlobalFlags.toggled;
    }

    /**
     * While flag is 0, an empty context, as judged by OrderContext.isEmpty, sorts as
     * Double.MAX_VALUE.
     */
    public double getNumericValue(TableRow row) {
        OrderContext order = row.getContext();
        if (AbstractBondAnalyticColumn.flag ==0 && OrderContext.isEmpty(order)) {
            return Double.MAX_VALUE;
        }

        return order.getMarketData().getValueOfBps();
    }
}
