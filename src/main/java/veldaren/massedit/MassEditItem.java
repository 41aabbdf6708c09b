/*
 * Keeps an order picked for a mass edit with the price and stop price read when the order was set,
 * so revert can write them back; the edited flag, set only inside the package, allows the revert
 * and is cleared by setOrder and revert.
 */
package veldaren.massedit;

import jclient.FixOrder;

/**
 * An order chosen for a mass edit, with the price it had before the edit.
 */
public class MassEditItem {

    private FixOrder m_order;
    /**
     * NaN until an order is set; setOrder(null) keeps the originals of the previous order.
     */
    private double m_originalPrice = Double.NaN;
    private double m_originalStopPrice = Double.NaN;
    private boolean m_edited;

    public MassEditItem() {
    }

    public MassEditItem(FixOrder order) {
        setOrder(order);
    }

    public FixOrder getOrder() {
        return m_order;
    }

    public void setOrder(FixOrder order) {
        m_order = order;
        m_edited = false;
        if (order != null) {
            m_originalPrice = order.getPrice();
            m_originalStopPrice = order.getStopPrice();
        }
    }

    public double getOriginalPrice() {
        return m_originalPrice;
    }

    public double getOriginalStopPrice() {
        return m_originalStopPrice;
    }

    public boolean isEdited() {
        return m_edited;
    }

    void setEdited(boolean edited) {
        m_edited = edited;
    }

    /** Puts the prices back as they were before the edit. */
    public void revert() {
        // With no order, or before setEdited(true), nothing is written back.
        if (m_order != null && m_edited) {
            m_order.setPrice(m_originalPrice);
            m_order.setStopPrice(m_originalStopPrice);
            m_edited = false;
        }
    }

    @Override
    public String toString() {
        return m_order == null ? "" : m_order.getSymbol() + " " + m_originalPrice;
    }
}
