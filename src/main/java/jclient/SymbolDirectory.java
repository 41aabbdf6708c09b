package jclient;

import java.util.StringTokenizer;
import java.util.Vector;

import jfix.PositionType2;

/**
 * The exchanges a symbol trades on, from the contracts the session knows (their valid exchanges,
 * else their exchange); the session's exchange list when it knows no such contract.
 */
public class SymbolDirectory {
    private final TradingClient client;

    public SymbolDirectory(TradingClient client) {
        this.client = client;
    }

    public Vector lookup(String symbol, PositionType2 type) {
        Vector names = new Vector();
        for (Object o : client.getContractCache().all()) {
            OrderContext c = (OrderContext) o;
            if (symbol == null || !symbol.equals(c.getSymbol()) || (type != null && c.getPositionType() != type)) {
                continue;
            }
            add(names, c.getValidExchanges() != null ? c.getValidExchanges() : c.getExchange());
        }
        if (names.isEmpty()) {
            add(names, client.getExchangeList());
        }
        return names;
    }

    private static void add(Vector names, String list) {
        if (list == null) {
            return;
        }
        for (StringTokenizer t = new StringTokenizer(list, ","); t.hasMoreTokens();) {
            String name = t.nextToken().trim();
            if (name.length() > 0 && !names.contains(name)) {
                names.add(name);
            }
        }
    }
}
