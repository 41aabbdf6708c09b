/*
 * Shows the auction price from a row's market data as text and sorts rows by its numeric value.
 * The null-context checks run only while AbstractAuctionColumn.flag is 0.
 */
package jcolumn.auction;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import ji18n.Language;

/**
 * Extract auction price field
 */
public class AuctionPriceColumn extends AbstractAuctionColumn {

    public AuctionPriceColumn() {
        super(377, 1520);
        header = Language.get("AuctionPrice"); //$NON-NLS-1$
        tooltip = Language.get("AuctionPriceTip"); //$NON-NLS-1$
    }

    /**
     * Uses 377, which matches the constructor's first id, and ignores colID.
     */
    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        super.configure(model, tradingParams, 377);
    }

    /**
     * A null context gives Double.MAX_VALUE while flag is 0. Otherwise it returns the market
     * data's auction price.
     */
    @Override
    public double getSortValue(TableRow row) {
        OrderContext order = row.getContext();
        if (AbstractAuctionColumn.flag == 0) {
            if (order == null) {
                return Double.MAX_VALUE;
            }
            order = row.getContext();
        }

        return order.getMarketData().getAuctionPrice();
    }

    /**
     * Returns the preformatted price text, or null for a row without a context.
     */
    @Override
    public Object getDisplayValue(TableRow row) {
        OrderContext order = row.getContext();
        if (AbstractAuctionColumn.flag == 0) {
            if (order == null) {
                return null;
            }
            order = row.getContext();
        }

        return order.getMarketData().getAuctionPriceText();
    }

}
