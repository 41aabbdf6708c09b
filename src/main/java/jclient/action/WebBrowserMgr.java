package jclient.action;

import java.io.File;

/**
 * Finds a web browser installed on this machine, for when the settings name none.
 */
class WebBrowserMgr {
    /** The browsers installed at their usual places on Windows. */
    static class Native {
        private static final String[] PATHS = {
            "Google\\Chrome\\Application\\chrome.exe",
            "Mozilla Firefox\\firefox.exe",
            "Microsoft\\Edge\\Application\\msedge.exe",
            "Internet Explorer\\iexplore.exe",
        };

        /** The path of the first browser found under the program folders, or null. */
        static String getPath() {
            String[] roots = { System.getenv("ProgramFiles"), System.getenv("ProgramFiles(x86)") };
            for (String path : PATHS) {
                for (String root : roots) {
                    if (root != null) {
                        File f = new File(root, path);
                        if (f.isFile()) {
                            return f.getPath();
                        }
                    }
                }
            }
            return null;
        }
    }
}
