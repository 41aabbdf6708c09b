// Stand-in for the version class of the maker's model navigator UI library (com.ib.nia.omed),
// which can't be had: only the member the project calls.
package com.ib.nia.omed;

public class ModelNavVersion {
    /** The library API level the com.ib.nia.omed classes of this project implement. */
    private static final String VERSION = "1.1.26";

    public static String getVersion() {
        return VERSION;
    }
}
