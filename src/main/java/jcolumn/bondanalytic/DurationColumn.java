/*
 * Shows bond duration as text from a row's market data and supplies it as a number. The
 * missing-context checks apply only while AbstractBondAnalyticColumn.flag is 0.
 */
package jcolumn.bondanalytic;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import trader.common.tag.TagLabels;

/**
 * Bond duration column. Extract bond analytic info
 */
public class DurationColumn extends AbstractBondAnalyticColumn {

    public DurationColumn() {
        super(600, 1374);
    }

    /**
     * Only a null context is tested here, while getNumericValue tests OrderContext.isEmpty
     * instead.
     */
    @Override
    public final Object getDisplayValue(TableRow row) {
        OrderContext order = row.getContext();
        if (AbstractBondAnalyticColumn.flag == 0 && order == null) {
            return null;
        }
        
        return order.getMarketData().getDurationText();
    }

    /**
     * Configures with 600 whatever colID is, then sets the header and tooltip from TagLabels once
     * super.configure has run.
     */
    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        super.configure(model, tradingParams, 600);
        header = TagLabels.DURATION.text();
        tooltip = TagLabels.DURATION_TIP.text();
    }

    /**
     * While flag is 0, an empty context sorts as Double.MAX_VALUE.
     */
    public double getNumericValue(TableRow row) {
        OrderContext order = row.getContext();
        if (AbstractBondAnalyticColumn.flag ==0 && OrderContext.isEmpty(order)) {
            return Double.MAX_VALUE;
        }

        return order.getMarketData().getDuration();
    }

}
