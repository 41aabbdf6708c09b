package belvalio;

import jxmlable.DontObfuscate;

/**
 * Settings section of the order blotter, kept in the settings file.
 */
public class BlotterSettings implements DontObfuscate {

    public BlotterSettings() {
    }

    /** Called after the section was read from the file. */
    public void init() {
    }
}
