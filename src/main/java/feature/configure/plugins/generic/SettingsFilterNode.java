package feature.configure.plugins.generic;

import feature.configure.ConfigCache;

/**
 * A hidden child that decides, for its parent, in which settings trees the parent is shown. It has
 * no name, so the settings search does not list it.
 */
public class SettingsFilterNode extends ConfigPlugin {

    public SettingsFilterNode(ConfigPlugin parent) {
        super(parent);
    }

    /** Whether the parent belongs in the tree the cache was built over. */
    public boolean accepts(ConfigCache section) {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected boolean isIncluded(boolean down) {
        return false;
    }
}
