package feature.configure.plugins.custom.panel;

import jcolumn.Layout;

/**
 * Names of the settings nodes that edit layouts.
 */
public final class PanelNames {

    private PanelNames() {
    }

    /** The node name of a scanner layout: the layout's title, else its name. */
    public static String nameFor(Layout layout) {
        String title = layout.getTitle();
        return title != null && title.length() > 0 ? title : layout.getName();
    }
}
