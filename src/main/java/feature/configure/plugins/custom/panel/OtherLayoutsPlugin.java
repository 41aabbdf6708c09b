/*
 * Configuration node for one layout, titled by that layout, with a LayoutPanel built on first
 * request. Instances are cached in a static map keyed by layout, so getOrCreate returns the same
 * plugin for the same layout, and equals and hashCode follow the layout. Visibility is stored
 * locally and, under a layout manager parent, forwarded as the panel's enabled state. The other
 * plugins and panels in this package read the static guard flag declared here.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.ConfigurationException;
import feature.configure.panels.custom.monitored_panels.LayoutPanel;
import feature.configure.plugins.custom.ConfigLayoutManagerPlugin;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.generic.ConfigPlugin;

import java.util.HashMap;

import jcolumn.Layout;
import jcolumn.LayoutUtils;

public class OtherLayoutsPlugin extends ConfigPlugin {

    public Layout getLayout() {
        return layout;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isSelected() {
        // With guard false the result is inverted, so a layout counts as selected when it is not
        // hidden.
        boolean selected = LayoutUtils.isHidden(layout);

        if (!guard)
        	selected = !selected;
        return selected;
    }

    // One plugin per layout, created on first request.
    public static OtherLayoutsPlugin getOrCreate(ConfigPlugin parent,
            Layout layout) {
		// Entries are only ever added, so a layout keeps the plugin built with its first parent,
		// even if a later call passes a different parent.
		OtherLayoutsPlugin plugin =
			(OtherLayoutsPlugin) layoutPlugins.get(layout);
        if (plugin == null) {
            plugin = new OtherLayoutsPlugin(parent, layout);
            layoutPlugins.put(layout, plugin);
        }
        return plugin;
    }

    private OtherLayoutsPlugin(ConfigPlugin parent, Layout layout) {
        super(parent, layout.getTitle());
        setLabel(layout.getTitle());

        this.layout = layout;
        visible = true;
    }

    @Override
    public ConfigNode getPanel() {
        if (!guard && !isInitialized()) {
            setPanel(new LayoutPanel(layout));
            setInitialized(true);
        }
        return super.getPanel();
    }

    @Override
    public String getName() {
        return "OtherLayouts";
    }

    public void setVisible(boolean vsb) {
        visible = vsb;
        // Only a ConfigLayoutManagerPlugin parent is notified; under any other parent the flag is
        // just stored.
        if (getParent() instanceof ConfigLayoutManagerPlugin)
            ((ConfigLayoutManagerPlugin) getParent()).setPanelEnabled(this,
                    vsb);
    }

    @Override
    protected boolean isEnabledState(boolean check) {

		// With guard false, a true check returns true at once. A false check falls back to the
		// base class and returns true only if the base class does, so the result equals check ||
		// super.isEnabledState(check).
		boolean enabled = check;
		if (!guard) {
			if (!enabled) {
				enabled = super.isEnabledState(check);
				if (!enabled)
					return false;
			}
			enabled = true;
		}
		return enabled;
    }

    @Override
    public int hashCode() {
        return layout.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // With guard false, two plugins are equal only when their layouts are equal. This matches
        // hashCode, so a plugin can serve as a hash key.
        boolean equals = obj instanceof OtherLayoutsPlugin;
        if (!guard)
        	if (equals)
        		equals = ((OtherLayoutsPlugin) obj).getLayout().equals(getLayout());
        return equals;
    }

    @Override
    public void applyState(boolean checkPoint) throws ConfigurationException {

        super.applyState(checkPoint);
    }

    @Override
    public void refresh() {
        // Refresh is passed to the base class only after getPanel has initialized this node.
        if (guard || isInitialized())
            super.refresh();
    }

    private final Layout layout;
    private boolean visible;

    // Shared flag checked by the plugins in this package before their normal work; false by default.
    public static boolean guard;
    private static HashMap layoutPlugins = new HashMap();
}
