/*
 * Settings-tree node for one table layout, named after the layout, whose page is a
 * LayoutTablePanel built on first request.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.generic.ConfigPlugin;
import jcolumn.Layout;

/**
 * The column picker of one table layout.
 */
public class LayoutColumnsPlugin extends ConfigPlugin {

    private final Layout layout;

    public LayoutColumnsPlugin(ConfigPlugin parent, Layout layout) {
        super(parent, layout.getName());
        this.layout = layout;
    }

    /**
     * Gives classes of this package the layout without a public getter.
     */
    static Layout layoutOf(LayoutColumnsPlugin plugin) {
        return plugin.layout;
    }

    @Override
    public String getName() {
        return layout.getName();
    }

    @Override
    public ConfigNode getPanel() {
        // Skipped while OtherLayoutsPlugin.guard is set, so the page is built on the first call
        // after the guard clears.
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(new LayoutTablePanel(this));
            setInitialized(true);
        }
        return super.getPanel();
    }
}
