// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.refstore;

/**
 * A source of reference data (interest and dividend schedules), by name.
 */
public class DataProvider {

    private final String name;

    public DataProvider(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
