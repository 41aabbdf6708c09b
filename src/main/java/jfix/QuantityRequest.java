package jfix;

/** Asks the server for quantity details of a symbol. */
public class QuantityRequest extends FixMessage {
    public QuantityRequest(String symbol, int kind, String account, int quantity, String side) {
        super('U');
        set(6040, 60);
        set(55, symbol);
        set(6041, kind);
        set(1, account);
        set(38, quantity);
        set(54, side);
    }
}
