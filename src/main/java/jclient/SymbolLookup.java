package jclient;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * <h3>Description:</h3>
 * Looks up a typed symbol among the session's known contracts and answers the request's handler
 * with the contracts found, or with an error.
 */
public final class SymbolLookup {
    private SymbolLookup() {
    }

    public static void lookup(String symbol, elrelin.SecDefRequest request, Component parent) {
        String wanted = symbol == null ? "" : symbol.trim();
        List<OrderContext> found = new ArrayList<OrderContext>();
        TradingClient client = TradingClient.getInstance();
        if (client != null && wanted.length() > 0) {
            for (Object o : client.getContractCache().all()) {
                OrderContext c = (OrderContext) o;
                if (wanted.equalsIgnoreCase(c.getSymbol())) {
                    found.add(c);
                }
            }
        }
        if (found.isEmpty()) {
            request.getHandler().onError("No contract found for " + wanted);
        } else {
            request.getHandler().onResult(found.toArray(new OrderContext[found.size()]));
        }
    }
}
