package feature.selector;

import java.util.ArrayList;

/**
 * The features stored in the settings file.
 */
public class ArFeatures extends ArrayList {

    private static final long serialVersionUID = 1L;

    public ArFeatures() {
    }

    /** Drops entries an older file left empty. */
    public void init() {
        removeAll(java.util.Collections.singleton(null));
    }
}
