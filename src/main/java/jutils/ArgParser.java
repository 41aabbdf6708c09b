package jutils;

import java.io.File;
import java.util.Properties;

/**
 * Turns command-line arguments into properties: "key=value" gives key, anything else is stored
 * under prefix1, prefix2, ... in order.
 */
public class ArgParser {

    private ArgParser() {
    }

    public static Properties parse(String[] args, String prefix) {
        Properties props = new Properties();
        int n = 0;
        for (int i = 0; args != null && i < args.length; i++) {
            String arg = args[i];
            int eq = arg.indexOf('=');
            if (eq > 0 && !arg.startsWith("-")) {
                props.setProperty(arg.substring(0, eq), arg.substring(eq + 1));
            } else {
                props.setProperty(prefix + (++n), arg);
            }
        }
        return props;
    }

    public static Properties parseArgs(String[] args, String prefix) {
        return parse(args, prefix);
    }

    /** The directory with a separator at its end. */
    public static String normalizeDir(String dir) {
        if (dir == null) {
            return null;
        }
        return dir.endsWith(File.separator) || dir.endsWith("/") ? dir : dir + File.separator;
    }
}
