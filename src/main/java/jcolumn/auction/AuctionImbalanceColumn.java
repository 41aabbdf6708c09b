/*
 * Shows a row's auction imbalance as preformatted text, sorts rows by the raw imbalance number,
 * and colors the cell by its sign through ComponentColors.markPositive or markNegative. The null,
 * zero and flagged checks in each method run only while the static AbstractAuctionColumn.flag is
 * 0.
 */
package jcolumn.auction;

import java.awt.Component;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.Layout;

import ji18n.Language;

import jutils.ComponentColors;
import jutils.GlobalFlags;

/**
 * Display imbalance data
 */
public class AuctionImbalanceColumn extends AbstractAuctionColumn {

    public AuctionImbalanceColumn() {
        super(379, 1540);
        header = Language.get("Imbalance"); //$NON-NLS-1$
        tooltip = Language.get("ImbalanceTip"); //$NON-NLS-1$
    }

    /**
     * Passes 379, the same id given to the super constructor, whatever colID the caller supplies.
     */
    @Override
    public void configure(TradingClient model, Layout tradingParams, int colID) {
        super.configure(model, tradingParams, 379);
    }

    /**
     * With flag 0, the cell keeps its base look in four cases: the context is null, the imbalance
     * is 0, the imbalance is Integer.MAX_VALUE, or the imbalance is flagged. Otherwise an
     * imbalance of 500 calls markPositive and -200 calls markNegative.
     */
    @Override
    public void customize(TableRow row, boolean selected, Component comp) {
        int flag = AbstractAuctionColumn.flag;
        super.customize(row, selected, comp);
        
        // Color by the sign of the imbalance
        OrderContext openAuction = row.getContext();
        if (flag == 0) {
            if (openAuction == null) {
                return;
            }
            openAuction = row.getContext();
        }
        int imbalance = openAuction.getMarketData().getImbalance();
        int value = imbalance;
        if (flag == 0) {
            if (value == 0) {
                return;
            }
            value = imbalance;
        }
        if (flag == 0) {
            if (value == Integer.MAX_VALUE) {
                return;
            }
            value = row.getContext().getMarketData().isImbalanceFlagged() ? 1 : 0;
        }
        if (flag == 0) {
            if (value != 0) {
                return;
            }
            value = row.getContext().getMarketData().getImbalance();
        }
        if (value > 0) {
            ComponentColors.markPositive(comp);
            if (flag == 0) {
                return;
            }
            GlobalFlags.toggled = !GlobalFlags.toggled;
        }
        ComponentColors.markNegative(comp);
    }

    @Override
    public boolean useDefaultColors() {
        return false;
    }

    /**
     * A null context yields Double.MAX_VALUE while flag is 0. Otherwise the int imbalance is
     * widened to double, so 1200 sorts as 1200.0.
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

        return order.getMarketData().getImbalance();
    }

    /**
     * Returns null for a row without a context while flag is 0, and otherwise the market data's
     * own imbalance text.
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

        return order.getMarketData().getImbalanceText();
    }

}
