package jclient;

/**
 * Converts a cash amount of an order into units of the contract at its market price, and formats
 * the result for the quantity warning.
 */
public class ContractPricing {
    private final OrderContext context;

    public ContractPricing(OrderContext context) {
        this.context = context;
    }

    /** The number of units the cash amount buys at the market price; 0 without a price. */
    public double toTicks(double cash) {
        if (!context.hasMarketPrice())
            return 0;
        double price = context.getMarketPrice();
        return price > 0 ? Math.floor(cash / price) : 0;
    }

    /** Whether a unit count could be derived from a market price. */
    public boolean hasPrice(int units) {
        return units > 0;
    }

    public String formatPrice(int units) {
        return String.valueOf(units);
    }

    public String getCurrency() {
        return context.getCurrency();
    }

    /** Prices quoted as the reciprocal of the rate; the contract descriptions the client gets quote every price directly. */
    public boolean isInverse() {
        return false;
    }
}
