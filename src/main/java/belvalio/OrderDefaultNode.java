/*
 * Builds the stored preset tree: each node wraps one OrderDefault and a list of child nodes.
 * addChild links the child preset to this node's preset as its parent, so lookups such as
 * getRawValue can fall back up the tree.
 */
package belvalio;

import java.util.ArrayList;
import java.util.List;

import jxmlable.DontObfuscate;

/**
 * A stored node of the order-preset tree: one preset and the presets under it.
 */
public class OrderDefaultNode implements DontObfuscate {

    private OrderDefault m_orderDefault;
    private ArrayList m_children = new ArrayList();

    public OrderDefaultNode() {
    }

    public OrderDefaultNode(OrderDefault orderDefault) {
        m_orderDefault = orderDefault;
    }

    public OrderDefault getOrderDefault() {
        return m_orderDefault;
    }

    public void setOrderDefault(OrderDefault orderDefault) {
        m_orderDefault = orderDefault;
    }

    public List getChildren() {
        if (m_children == null) {
            m_children = new ArrayList();
        }
        return m_children;
    }

    public OrderDefaultNode addChild(OrderDefault orderDefault) {
        OrderDefaultNode node = new OrderDefaultNode(orderDefault);
        // If either preset is null the parent link is left unset, but the node is still added.
        if (orderDefault != null && m_orderDefault != null) {
            orderDefault.setParent(m_orderDefault);
        }
        getChildren().add(node);
        return node;
    }
}
