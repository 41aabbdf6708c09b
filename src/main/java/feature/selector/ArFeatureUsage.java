package feature.selector;

import java.util.ArrayList;

/**
 * When the stored features were last used.
 */
public class ArFeatureUsage extends ArrayList {

    private static final long serialVersionUID = 1L;

    public ArFeatureUsage() {
    }

    /** Drops entries an older file left empty. */
    public void init() {
        removeAll(java.util.Collections.singleton(null));
    }
}
