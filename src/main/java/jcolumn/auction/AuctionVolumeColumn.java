/*
 * Shows the auction volume from a row's market data as text and sorts rows by its numeric value.
 * The null-context checks run only while AbstractAuctionColumn.flag is 0.
 */
package jcolumn.auction;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import ji18n.Language;

/**
 * Display auction volume field
 */
public class AuctionVolumeColumn extends AbstractAuctionColumn {

    public AuctionVolumeColumn() {
        super(378, 1530);
        header = Language.get("AuctionVolume"); //$NON-NLS-1$
        tooltip = Language.get("AuctionVolumeTip"); //$NON-NLS-1$
    }

    /**
     * Uses 378, which matches the constructor's first id, and ignores colID.
     */
    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        super.configure(model, tradingParams, 378);
    }

    /**
     * A null context gives Double.MAX_VALUE while flag is 0. Otherwise it returns the market
     * data's auction volume, widened to double.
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

        return order.getMarketData().getAuctionVolume();
    }

    /**
     * Returns the preformatted volume text, or null for a row without a context.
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

        return order.getMarketData().getAuctionVolumeText();
    }

}
