package jutils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the dated (backup) files of the settings folder.
 */
public final class DatedFiles {

    private DatedFiles() {
    }

    /**
     * The parts of the file names in the settings folder that match the regular expression
     * pattern between two dots (name.&lt;match&gt;.ext), newest first.
     */
    public static String[] listMatching(String pattern) {
        List<String> found = new ArrayList<String>();
        // the settings files (and their backups) are in the user's folder of the settings folder
        jclient.TradingClient client = jclient.TradingClient.getInstance();
        File dir = new File(client != null ? client.getSettingsDir() : belvalio.BaseSettings.getSettingsDir());
        String[] names = dir.list();
        Pattern p = Pattern.compile("\\.(" + pattern + ")\\.");
        for (int i = 0; names != null && i < names.length; i++) {
            Matcher m = p.matcher(names[i]);
            if (m.find()) {
                found.add(m.group(1));
            }
        }
        Collections.sort(found, Collections.reverseOrder());
        return found.toArray(new String[found.size()]);
    }
}
