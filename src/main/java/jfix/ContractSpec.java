/*
 * Holds the contract fields an order ticket fills in as plain mutable properties, and matches
 * compares every field of two specs. The symbol and local symbol accessors share one field. The
 * position type starts as NONE rather than null.
 */
package jfix;

/** The contract fields an order ticket fills in before the order is posted. */
public class ContractSpec {
    private String localSymbol;
    /**
     * Starting at NONE means two freshly made specs compare equal in matches.
     */
    private PositionType2 positionType = PositionType2.NONE;
    private String destination;
    private float strike;

    public String getLocalSymbol() { return localSymbol; }
    public void setLocalSymbol(String localSymbol) { this.localSymbol = localSymbol; }
    public PositionType2 getPositionType() { return positionType; }
    public void setPositionType(PositionType2 positionType) { this.positionType = positionType; }
    public String getDestination() { return destination; }
    public void setDestination(String destination) { this.destination = destination; }
    public float getStrike() { return strike; }
    public void setStrike(float strike) { this.strike = strike; }

    // Symbol (the local symbol typed by the user), exchange, route and expiry of the contract.
    private String exchange;
    private String route;
    private String expiry;

    /**
     * setSymbol writes localSymbol, so setSymbol and setLocalSymbol overwrite each other, and
     * getSymbol and getLocalSymbol always return the same value.
     */
    public void setSymbol(String symbol) { this.localSymbol = symbol; }
    public String getSymbol() { return localSymbol; }
    public String getExchange() { return exchange; }
    public void setExchange(String exchange) { this.exchange = exchange; }
    public String getRoute() { return route; }
    public void setRoute(String route) { this.route = route; }
    public String getExpiry() { return expiry; }
    public void setExpiry(String expiry) { this.expiry = expiry; }

    // Put or call, for options.
    private OptionRight right;

    public void setRight(OptionRight right) { this.right = right; }

    /**
     * Compares all eight fields. Strings go through Objects.equals, so two nulls match. Enums
     * compare by identity. Strike uses exact float equality, so 1.5f matches only 1.5f. A null
     * other gives false.
     */
    public boolean matches(ContractSpec other) {
        return other != null && java.util.Objects.equals(localSymbol, other.localSymbol)
                && positionType == other.positionType && java.util.Objects.equals(destination, other.destination)
                && strike == other.strike && java.util.Objects.equals(exchange, other.exchange)
                && java.util.Objects.equals(route, other.route) && java.util.Objects.equals(expiry, other.expiry)
                && right == other.right;
    }
}
