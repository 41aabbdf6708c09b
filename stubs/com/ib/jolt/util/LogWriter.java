// Stand-in for the maker's reference-data library (com.ib.jolt), which can't be had:
// only the members the project calls, written from its callers.
package com.ib.jolt.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static logger: each call names its source object and any number of message parts,
 * written on one line to standard error with time, level and the source's class.
 */
public class LogWriter {
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("HH:mm:ss:SSS");

    private static boolean debugEnabled = Boolean.getBoolean("jolt.debug");

    public static void Debug(Object source, Object... parts) {
        if (debugEnabled) {
            write("DEBUG", source, parts);
        }
    }

    public static void Info(Object source, Object... parts) {
        write("INFO", source, parts);
    }

    public static void Warn(Object source, Object... parts) {
        write("WARN", source, parts);
    }

    public static void Error(Object source, Object... parts) {
        write("ERROR", source, parts);
    }

    private static synchronized void write(String level, Object source, Object[] parts) {
        StringBuilder sb = new StringBuilder();
        sb.append(FORMAT.format(new Date())).append(' ').append(level).append(' ');
        sb.append(source == null ? "-" : source.getClass().getName()).append(':');
        Throwable error = null;
        if (parts != null) {
            for (Object p : parts) {
                if (p instanceof Object[]) {
                    for (Object q : (Object[]) p) {
                        sb.append(' ').append(q);
                        if (q instanceof Throwable) {
                            error = (Throwable) q;
                        }
                    }
                } else {
                    sb.append(' ').append(p);
                    if (p instanceof Throwable) {
                        error = (Throwable) p;
                    }
                }
            }
        }
        System.err.println(sb);
        if (error != null) {
            error.printStackTrace();
        }
    }
}
