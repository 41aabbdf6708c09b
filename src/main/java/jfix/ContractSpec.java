package jfix;

/** The contract fields an order ticket fills in before the order is posted. */
public class ContractSpec {
    private String localSymbol;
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

    public boolean matches(ContractSpec other) {
        return other != null && java.util.Objects.equals(localSymbol, other.localSymbol)
                && positionType == other.positionType && java.util.Objects.equals(destination, other.destination)
                && strike == other.strike;
    }
}
