// Stand-in for the maker's reference-data library (com.ib.jolt), which can't be had:
// only the members the project calls, written from its callers.
package com.ib.jolt;

public class JoltVersion {
    /** The library API level this stand-in implements. */
    private static final String VERSION = "1.1.3";

    public static String getVersion() {
        return VERSION;
    }
}
