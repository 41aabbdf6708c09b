package jclient;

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

    public void markChanged() {
        changed = true;
        client.settingsChanged();
    }

    public boolean isChanged() {
        return changed;
    }
}
