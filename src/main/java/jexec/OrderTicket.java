package jexec;

/**
 * An OMS ticket as the blotter filters it: account, symbol, submitter, side, trailing key and the
 * destination (name and kind) it was routed to.
 */
public class OrderTicket {
    private final String account;
    private final String symbol;
    private final String submitter;
    private final char side;
    private final int trailingKey;
    private final String destinationName;
    private final String destinationKind;

    public OrderTicket(String account, String symbol, String submitter, char side, int trailingKey,
            String destinationName, String destinationKind) {
        this.account = account;
        this.symbol = symbol;
        this.submitter = submitter;
        this.side = side;
        this.trailingKey = trailingKey;
        this.destinationName = destinationName;
        this.destinationKind = destinationKind;
    }

    public String getAccount() {
        return account;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSubmitter() {
        return submitter;
    }

    public char getSide() {
        return side;
    }

    public int getTrailingKey() {
        return trailingKey;
    }

    public String getDestinationName() {
        return destinationName;
    }

    /** The destination type's name or code, as the order's routed entity type attribute holds it. */
    public String getDestinationKind() {
        return destinationKind;
    }
}
