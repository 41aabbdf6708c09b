package feature.configure.data_holders.sound;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import belvalio.SoundSettings;

/**
 * The rows of the sounds page: one (event, sound file) row per event that has a sound.
 */
public class ArSoundRows extends ArrayList {

    private static final long serialVersionUID = 1L;

    private transient SoundSettings settings;

    public ArSoundRows() {
    }

    public static ArSoundRows create(SoundSettings settings) {
        ArSoundRows rows = new ArSoundRows();
        rows.settings = settings;
        return rows;
    }

    /** Fills the rows from the settings. */
    public void init() {
        clear();
        if (settings == null) {
            return;
        }
        for (Iterator it = settings.getFiles().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            add(new String[] { (String) e.getKey(), (String) e.getValue() });
        }
    }

    public SoundSettings getSettings() {
        return settings;
    }
}
