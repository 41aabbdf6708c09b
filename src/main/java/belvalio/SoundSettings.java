package belvalio;

import java.util.HashMap;
import java.util.Map;

import jxmlable.DontObfuscate;

/**
 * The sounds played on events: the sound file of each event (by event name), and whether sounds
 * are on.
 */
public class SoundSettings implements DontObfuscate {

    private boolean m_enabled = true;
    private HashMap m_files = new HashMap();

    public SoundSettings() {
    }

    public boolean isEnabled() { return m_enabled; }
    public void setEnabled(boolean enabled) { m_enabled = enabled; }

    public Map getFiles() {
        if (m_files == null) {
            m_files = new HashMap();
        }
        return m_files;
    }

    public String getFile(String event) {
        return (String) getFiles().get(event);
    }

    public void setFile(String event, String file) {
        if (file == null || file.length() == 0) {
            getFiles().remove(event);
        } else {
            getFiles().put(event, file);
        }
    }
}
