package feature.configure.plugins.custom;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultNode;
import feature.configure.NodeMenuHolder;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;
import ji18n.Language;
import jclient.TradingClient;

/**
 * The order presets node: its subtree is the tree of stored presets (one link per preset), and
 * each preset has its own page.
 */
public class CustomPluginLink extends ConfigPlugin {

    private String name = "Presets";
    private OrderDefaultLink defaultLink;

    public CustomPluginLink(ConfigPlugin parent) {
        super(parent);
    }

    /** A copy of the node standing for another preset of the same tree. */
    public CustomPluginLink(CustomPluginLink other) {
        super(other.getParentNode());
        this.name = other.name;
        this.defaultLink = other.defaultLink;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTabKey() {
        return "Presets";
    }

    /** The root link of the preset tree, built from the stored presets. */
    public OrderDefaultLink getDefaultLink() {
        if (defaultLink == null) {
            OrderDefaultNode root = storedRoot();
            defaultLink = new OrderDefaultLink(root == null || root.getOrderDefault() == null
                    ? new OrderDefault() : root.getOrderDefault());
            defaultLink.setConfigPlugin(this);
            if (root != null) {
                addChildren(defaultLink, root);
            }
        }
        return defaultLink;
    }

    private static OrderDefaultNode storedRoot() {
        TradingClient client = getClient();
        return client == null || client.getSettings() == null ? null : client.getSettings().getOrderDefaultRoot();
    }

    private static void addChildren(OrderDefaultLink link, OrderDefaultNode node) {
        for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
            OrderDefaultNode child = (OrderDefaultNode) it.next();
            link.addChild(child.getOrderDefault());
            Vector links = link.getSubTree();
            for (int i = 0; i < links.size(); i++) {
                OrderDefaultLink childLink = (OrderDefaultLink) links.get(i);
                if (childLink.getOrderDefault() == child.getOrderDefault()) {
                    addChildren(childLink, child);
                    break;
                }
            }
        }
    }

    /** The page of one preset. */
    public ConfigPanel getLinkPanel(OrderDefaultLink link) {
        return link.createConfigPanel();
    }

    /** Builds the page of a preset: its type and name. */
    public ConfigPanel createConfigPanel(OrderDefaultLink link) {
        ConfigPanel panel = new ConfigPanel();
        OrderDefault od = link.getOrderDefault();
        panel.add(new JLabel(Language.translate("Preset") + ": " + OrderDefaultLink.getDisplayName(od)));
        if (od != null && od.getType() != null) {
            panel.add(new JLabel(Language.translate("Order_Type") + ": " + od.getType()));
        }
        return panel;
    }

    @Override
    public ConfigNode getPanel() {
        if (!isPanelCreated()) {
            setPanel(getLinkPanel(getDefaultLink()));
            setPanelCreated(true);
        }
        return super.getPanel();
    }

    /** The context menu of the preset tree (none here). */
    public NodeMenuHolder findConfigRoot() {
        return getMenuHolder();
    }

    @Override
    protected void dispose() {
        defaultLink = null;
        super.dispose();
    }
}
