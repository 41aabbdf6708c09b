package jclient;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultNode;

/**
 * The user's order defaults as a tree of links, rooted at the default order of the settings;
 * a change marks the settings as changed so they are saved.
 */
public class OrderDefaultSet {
    private final TradingClient client;
    private OrderDefaultLink root;
    private boolean changed;

    public OrderDefaultSet(TradingClient client) {
        this.client = client;
    }

    public synchronized OrderDefaultLink getRootLink() {
        OrderDefaultNode node = client.getSettings().getOrderDefaultRoot();
        if (root == null && node != null && node.getOrderDefault() != null) {
            root = new OrderDefaultLink(node.getOrderDefault());
        }
        return root;
    }

    /**
     * The defaults for a symbol: the entry named after it under its security type's defaults, else
     * the security type's, else the root's; the plain defaults of the type when none are saved.
     */
    public OrderDefault find(String symbol, jfix.PositionType2 secType) {
        OrderDefaultNode root = client.getSettings().getOrderDefaultRoot();
        if (root == null) {
            return new OrderDefault(secType);
        }
        for (Object o : root.getChildren()) {
            OrderDefaultNode typeNode = (OrderDefaultNode) o;
            if (typeNode.getOrderDefault() == null || typeNode.getOrderDefault().getSecType() != secType) {
                continue;
            }
            for (Object c : typeNode.getChildren()) {
                OrderDefault d = ((OrderDefaultNode) c).getOrderDefault();
                if (d != null && symbol != null && symbol.equalsIgnoreCase(d.getName())) {
                    return d;
                }
            }
            return typeNode.getOrderDefault();
        }
        return root.getOrderDefault() != null ? root.getOrderDefault() : new OrderDefault(secType);
    }

    public void markChanged() {
        changed = true;
        client.settingsChanged();
    }

    public boolean isChanged() {
        return changed;
    }
}
