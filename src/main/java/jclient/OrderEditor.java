package jclient;

import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import trader.common.composite.ComponentElement;

/**
 * Edits the terms of one order (size and prices) in a dialog; a working order is sent again
 * with the new terms once accepted.
 */
public class OrderEditor {
    private final OrderManager manager;

    public OrderEditor(OrderManager manager) {
        this.manager = manager;
    }

    /** Opens the editor of the order; the element names the section asked for (shown in the title). */
    public void open(FixOrder order, ComponentElement element) {
        if (order == null || GraphicsEnvironment.isHeadless()) {
            return;
        }
        JSpinner size = new JSpinner(new SpinnerNumberModel(order.getQuantity(), 0, Integer.MAX_VALUE, 1));
        JSpinner price = new JSpinner(new SpinnerNumberModel(valid(order.getPrice()), 0d, Double.MAX_VALUE, 0.01));
        JSpinner stop = new JSpinner(new SpinnerNumberModel(valid(order.getStopPrice()), 0d, Double.MAX_VALUE, 0.01));
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        panel.add(new JLabel(ji18n.Language.translate("Quantity")));
        panel.add(size);
        panel.add(new JLabel(ji18n.Language.translate("Lmt_Price")));
        panel.add(price);
        panel.add(new JLabel(ji18n.Language.translate("Aux_Price")));
        panel.add(stop);
        String title = order.getDescription() + (element == null ? "" : " - " + element.getTitle());
        int answer = JOptionPane.showConfirmDialog(TradingClient.getActiveWindow(), panel, title,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        order.setQuantity(((Number) size.getValue()).intValue());
        double p = ((Number) price.getValue()).doubleValue();
        double s = ((Number) stop.getValue()).doubleValue();
        order.setPrice(p == 0 ? Double.MAX_VALUE : p);
        order.setStopPrice(s == 0 ? Double.MAX_VALUE : s);
        order.setModified(true);
        order.fireChanged();
        manager.updateOrder(order);
    }

    private static double valid(double v) {
        return v == Double.MAX_VALUE || v < 0 ? 0 : v;
    }
}
