package feature.configure.plugins.custom;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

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

    /** The stored root of the presets; made in the settings when none is stored yet. */
    private static OrderDefaultNode storedRoot() {
        TradingClient client = getClient();
        if (client == null || client.getSettings() == null) {
            return null;
        }
        if (client.getSettings().getOrderDefaultRoot() == null) {
            client.getSettings().setOrderDefaultRoot(new OrderDefaultNode(new OrderDefault()));
        }
        return client.getSettings().getOrderDefaultRoot();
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

    /** The order types a preset can give (their FIX codes). */
    static final String[] ORDER_TYPES = { "LMT", "MKT", "STP", "STP LMT" };

    /**
     * Builds the page of a preset: its name, and the order type, quantity and limit price it
     * gives the next order; OK stores them in the preset and marks the settings changed.
     */
    public ConfigPanel createConfigPanel(OrderDefaultLink link) {
        final OrderDefault od = link.getOrderDefault();
        final JComboBox type = new JComboBox(ORDER_TYPES);
        final JTextField quantity = new JTextField(8);
        final JTextField price = new JTextField(8);
        type.setName("Order_Type");
        quantity.setName("Quantity");
        price.setName("Price");
        ConfigPanel panel = new ConfigPanel() {
            @Override
            protected void loadData() {
                type.setSelectedItem(od.getOrderType() == null ? "LMT" : od.getOrderType());
                quantity.setText(String.valueOf(od.getDefaultSize()));
                price.setText(od.getLimitPrice() > 0 ? String.valueOf(od.getLimitPrice()) : "");
            }

            @Override
            protected void saveData(boolean confirmed) {
                if (!confirmed) {
                    return;
                }
                int size = od.getDefaultSize();
                try {
                    size = Integer.parseInt(quantity.getText().trim());
                } catch (NumberFormatException e) {
                    // keep the preset's current quantity
                }
                double limit = od.getLimitPrice();
                try {
                    limit = price.getText().trim().length() == 0 ? 0 : Double.parseDouble(price.getText().trim());
                } catch (NumberFormatException e) {
                    // keep the preset's current limit price
                }
                od.setOrderType((String) type.getSelectedItem());
                od.setUseDefaultQuantity(true);
                od.setDefaultSize(size);
                od.setLimitPrice(limit);
                if (getClient().getOrderDefaultSet() != null) {
                    getClient().getOrderDefaultSet().markChanged();
                }
            }
        };
        if (OrderDefaultLink.getDisplayName(od) != null) {
            panel.add(new JLabel(Language.translate("Preset") + ": " + OrderDefaultLink.getDisplayName(od)));
        }
        // the preset's visibility rules decide which of its fields are shown
        belvalio.OdVisibility visibility = new belvalio.OdVisibility(od);
        panel.add(row("Order_Type", type)).setVisible(visibility.getOrderType().isVisible());
        panel.add(row("Quantity", quantity)).setVisible(visibility.getQuantity().isVisible());
        panel.add(row("Price", price)).setVisible(visibility.getPoLimit().isVisible());
        return panel;
    }

    private static JPanel row(String key, java.awt.Component field) {
        JPanel row = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        row.add(new JLabel(Language.translate(key)));
        row.add(field);
        return row;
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
