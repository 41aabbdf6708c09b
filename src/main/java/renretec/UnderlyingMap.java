/*
 * A raw map from symbol to Quote; getOrCreate stores a new Quote(symbol, 0) for an unknown symbol.
 */
package renretec;

import java.util.HashMap;

public class UnderlyingMap extends HashMap {

    public Quote getOrCreate(String symbol) {
        Quote q = (Quote) get(symbol);
        if (q == null) {
            q = new Quote(symbol, 0);
            put(symbol, q);
        }
        return q;
    }
}
