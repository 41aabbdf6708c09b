package jclient;

import java.awt.Color;
import java.awt.Component;

/**
 * <h3>Description:</h3>
 * The last-price changes of a contract (OrderContext.getLastPxSet()): the change against the prior
 * close or the open, and the colouring of a cell by its sign (up green, down red).
 */
public class LastPxSet {
    private static final Color UP = new Color(0, 128, 0);
    private static final Color DOWN = Color.RED;

    private final OrderContext context;

    public LastPxSet(OrderContext context) {
        this.context = context;
    }

    /** The prices of the market data the key names (a contract has one set of top data). */
    public LastPx getLastPx(Object marketDataKey) {
        MarketData md = context.getMarketData();
        return new LastPx(md.getLastPrice(), md.getPriorClose(), md.getOpen(), context.getRules());
    }

    /** Colours the cell by the sign of the change from the prior close. */
    public void colorize(Component label) {
        paint(label, getLastPx(null).getChangeValue());
    }

    /** Colours the cell by the sign of the change from the open. */
    public void colorizeSinceOpen(Component label, Object marketDataKey) {
        paint(label, getLastPx(marketDataKey).getChangeSinceOpenValue());
    }

    private static void paint(Component label, double change) {
        if (change == Double.MAX_VALUE || change == 0) {
            return;
        }
        label.setForeground(change > 0 ? UP : DOWN);
    }
}
