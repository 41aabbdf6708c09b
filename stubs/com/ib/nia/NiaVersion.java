// Stand-in for the version class of the maker's model navigator library (com.ib.nia), which
// can't be had: only the member the project calls.
package com.ib.nia;

public class NiaVersion {
    /** The library API level the com.ib.nia classes of this project implement. */
    private static final String VERSION = "1.5.19";

    public static String getVersion() {
        return VERSION;
    }
}
