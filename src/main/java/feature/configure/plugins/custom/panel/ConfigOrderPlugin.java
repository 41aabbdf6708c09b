/*
 * Supplies the config-order node. On the first getPanel call it builds a vertical box panel
 * holding a single ConfigOrderPanel section, and later calls reuse it once the initialized flag is
 * set. The node is drawn with a fixed icon set.
 */
package feature.configure.plugins.custom.panel;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTree;

import feature.configure.panels.custom.ConfigOrderPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;
import trader.common.IconSet;
import trader.common.Icons;

public class ConfigOrderPlugin extends ConfigPlugin {
    @Override
    public int getPriority() {
        return 219;
    }

    @Override
    public IconSet getTreeModel(JTree tree, boolean handle) {
        return Icons.CONFIG_ORDER;
    }

    @Override
    public String getName() {
        return "ConfigOrder";
    }

    public ConfigOrderPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public ConfigNode getPanel() {
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        ConfigPanel panel = new ConfigPanel();

        // BoxLayout takes the panel itself as its target, so the layout can only be created after
        // the panel exists.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.addSection(new ConfigOrderPanel());

        // Vertical glue takes up leftover height, so the section stays at the top instead of
        // stretching.
        panel.add(Box.createVerticalGlue());
        return panel;
    }
}
