package jclient;

/**
 * The lookup of a combination's definition by symbol, exchange and currency; the index tells the
 * keys of one symbol apart.
 */
public class ComboSecDefKey extends jfix.SecDefKey implements ProxyKey {
    private final int index;

    public ComboSecDefKey(String symbol, String exchange, String currency, int index) {
        super(symbol, exchange);
        this.index = index;
        set(167, jfix.PositionType2.COMBO.getCode());
        if (currency != null) {
            set(15, currency);
        }
    }

    public int getIndex() {
        return index;
    }
}
