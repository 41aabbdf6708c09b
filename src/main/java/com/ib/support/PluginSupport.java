package com.ib.support;

/**
 * The plug-in support library the client carries (the com.ib.support classes of this project).
 */
public class PluginSupport {
    /** The version of this library. */
    private static final String VERSION = "1.0";

    public static String getVersion() {
        return VERSION;
    }
}
