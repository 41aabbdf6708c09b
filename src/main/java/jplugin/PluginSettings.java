package jplugin;

import java.io.Serializable;

/**
 * The plug-in settings of the user; kept in the settings.
 */
public class PluginSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Called after the settings are loaded; the plug-in settings keep no derived state. */
    public void init() {
    }
}
