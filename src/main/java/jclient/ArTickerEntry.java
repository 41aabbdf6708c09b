package jclient;

import java.util.ArrayList;

/**
 * <h3>Description:</h3>
 * The saved lines of a ticker page, in row order.
 */
public class ArTickerEntry extends ArrayList {
    public TickerEntry getEntry(int index) {
        return (TickerEntry) get(index);
    }

    public void addEntry(TickerEntry entry) {
        add(entry);
    }
}
