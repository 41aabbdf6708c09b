/*
 * Builds, on first request, a page with one check box per client layout, each bound to the node
 * that OtherLayoutsPlugin.getOrCreate returns for that layout under the layout manager. A click
 * sets the node's visibility. A ticked node that is not yet among the manager's children is added
 * to it. The tree model is then told that the manager's subtree changed.
 */
package feature.configure.plugins.custom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import feature.configure.ConfigCommandHandler;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.custom.panel.OtherLayoutsPlugin;
import feature.configure.plugins.generic.ConfigPlugin;
import jcolumn.Layout;

/**
 * The layout manager page: one check box per layout; an unticked layout leaves the tree.
 */
public class ConfigLayoutPanel extends ConfigPlugin {

    private final ConfigLayoutManagerPlugin manager;
    private final ConfigCommandHandler commands;

    public ConfigLayoutPanel(ConfigLayoutManagerPlugin manager, ConfigCommandHandler commands) {
        super(manager);
        this.manager = manager;
        this.commands = commands;
    }

    @Override
    public String getName() {
        return "Layout_Manager";
    }

    public ConfigCommandHandler getCommands() {
        return commands;
    }

    @Override
    public ConfigNode getPanel() {
        // The page is made only once, so the boxes match the layouts the client had on the first
        // call.
        if (!isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        ConfigPanel panel = new ConfigPanel();
        for (Object o : (Iterable) getClient().getLayouts()) {
            final OtherLayoutsPlugin node = OtherLayoutsPlugin.getOrCreate(manager, (Layout) o);
            final JCheckBox box = new JCheckBox(node.getLabel(), node.isVisible());
            box.setName(node.getName());
            box.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    node.setVisible(box.isSelected());
                    // getIndex below zero means the node is not among the manager's children, so
                    // it is added only then and never twice.
                    if (box.isSelected() && manager.getIndex(node) < 0) {
                        manager.addChild(node, false);
                    }
                    // Sent after every click, ticked or not, so the tree shows nodes that were
                    // hidden as well as nodes that were added.
                    getClient().getConfigurator().getPanelManager().getNodeModel().nodeStructureChanged(manager);
                }
            });
            panel.add(box);
        }
        return panel;
    }
}
