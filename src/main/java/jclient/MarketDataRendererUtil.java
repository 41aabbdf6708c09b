package jclient;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jutils.BooleanFlag;
import jutils.ColorUtils;
import jutils.Log;

/** * I render a placeholder for contracts without market data */
public class MarketDataRendererUtil {
    /** shown when there is no data */
    private static final String placeholder = "?";

    /**
     * flag telling whether the cell was rendered using the placeholder.
     */
    public final static BooleanFlag renderFlag = new BooleanFlag();

    /**
     * Render the placeholder in the cell when the contract has no market data
     * @param security whose market data is checked
     * @param component to display the placeholder in
     */
    public static void renderMarketData(Contract2 security, Component component) {
        // Ticks, a bid, an ask, a nonzero last update or a live subscription all count as data.
        // getQuote must be non-null unless hasTicks is true.
        boolean hasData = Contract2.hasTicks(security)
                || security.getQuote().hasBid() || security.getQuote().hasAsk()
                || (security.getQuote().getLastUpdate() != 0L)
                || App.getInstance().getMarketDataManager().isSubscribed(security);

        if (hasData) {
            // Cleared so applyForeground leaves the colors alone.
            renderFlag.set(false);
            return;
        }

        if (component instanceof JLabel) {
            JLabel label = (JLabel) component;

            label.setText(placeholder);
            // choose foreground for good contrast on given background
            label.setForeground(ColorUtils.contrastOf(component.getBackground()));
            label.setHorizontalAlignment(SwingConstants.CENTER);

            // A single shared flag, so it reflects only the most recently rendered cell.
            renderFlag.set(true);
            return;
        }

        // Non-label components get no placeholder, and the flag is left as it was.
        Log.error("Unexpected renderer:" + component);
    }

    /** apply contrasting foreground when the placeholder is shown */
    public static void applyForeground(Component component) {
        if(renderFlag.get()) {
            component.setForeground(ColorUtils.contrastOf(component.getBackground()));
        }
    }
}
