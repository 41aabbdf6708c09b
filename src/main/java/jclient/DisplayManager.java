package jclient;

import belvalio.DisplayType;
import belvalio.SizeDisplayType;

/**
 * The display modes of the client's tables: how rates are shown (EFP, stock loan) and how sizes
 * are shown. A change redraws the open windows so their cells take it up.
 */
public class DisplayManager {
    private final TradingClient client;
    private DisplayType displayType = DisplayType.NORMAL;
    private SizeDisplayType sizeDisplayType = SizeDisplayType.NORMAL;
    private int pricePrecision = -1;

    public DisplayManager(TradingClient client) {
        this.client = client;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        client.getTableRepainter().repaintAll();
    }

    public SizeDisplayType getSizeDisplayType() {
        return sizeDisplayType;
    }

    public void setSizeDisplayType(SizeDisplayType type) {
        sizeDisplayType = type;
        client.getTableRepainter().repaintAll();
    }

    /** The portfolio aggregation changed: the portfolio rows are shown again under it. */
    public void updateAggregation() {
        client.getTableRepainter().repaintAll();
    }

    /** The number of decimals prices are shown with; -1 for each contract's own. */
    public int getPricePrecision() {
        return pricePrecision;
    }

    /** Shows prices with the given number of decimals and redraws the window and the tables. */
    public void apply(int precision, java.awt.Window window) {
        pricePrecision = precision;
        client.getTableRepainter().repaintAll();
        if (window != null) {
            window.repaint();
        }
    }

    /** The aggregation limits changed: the aggregated rows are shown again. */
    public void refresh() {
        updateAggregation();
    }
}
