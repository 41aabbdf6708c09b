package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics values of one market data tick, by statistic type: whole numbers and decimals.
 */
public class TickStats {
    private final Map<Integer, Number> values = new HashMap<Integer, Number>();

    public void put(int type, int value) {
        values.put(Integer.valueOf(type), Integer.valueOf(value));
    }

    public void put(int type, float value) {
        values.put(Integer.valueOf(type), Float.valueOf(value));
    }

    public boolean hasValue(int type) {
        return values.containsKey(Integer.valueOf(type));
    }

    /** The value of the type as a whole number; 0 when the tick has none. */
    public int getInt(int type) {
        Number n = values.get(Integer.valueOf(type));
        return n == null ? 0 : n.intValue();
    }

    /** The value of the type as a decimal; Double.MAX_VALUE when the tick has none. */
    public double getDouble(int type) {
        Number n = values.get(Integer.valueOf(type));
        return n == null ? Double.MAX_VALUE : n.doubleValue();
    }
}
