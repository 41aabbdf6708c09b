package trader.common;

import java.text.ParseException;

import javax.swing.JComponent;

import jclient.FixOrder;
import jclient.OrderContext;

import jmarketrules.MarketRules;

/**
 * Prices as text for an order or a contract: shown in the contract's price format, read back by
 * the market rules. Empty text stands for no price.
 */
public final class PriceText {
    private PriceText() {
    }

    public static String formatForOrder(MarketRules rules, double price, FixOrder order) {
        return formatForContext(rules, price, order == null ? null : order.getOrderContext());
    }

    public static String formatForContext(MarketRules rules, double price, OrderContext context) {
        if (price == Double.MAX_VALUE) {
            return "";
        }
        MarketRules r = rules != null ? rules : MarketRules.DEFAULT;
        return r.formatPrice(price, context == null ? null : context.getPriceFormat());
    }

    public static Double parseForOrder(MarketRules rules, String text, JComponent component, FixOrder order,
            boolean input) throws DisplayException {
        return parseForContext(rules, text, component, order == null ? null : order.getOrderContext(), input);
    }

    /** The price the text gives, null when it is empty; unreadable text names the component at fault. */
    public static Double parseForContext(MarketRules rules, String text, JComponent component, OrderContext context,
            boolean input) throws DisplayException {
        String t = text == null ? "" : text.trim();
        if (t.length() == 0) {
            return null;
        }
        MarketRules r = rules != null ? rules : MarketRules.DEFAULT;
        try {
            return Double.valueOf(r.parse(t));
        } catch (ParseException e) {
            throw new DisplayException("Invalid price: " + t, component);
        }
    }
}
