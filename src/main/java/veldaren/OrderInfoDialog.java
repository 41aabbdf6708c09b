/*
 * Shows an order's account, quantity, limit price and time in force as text fields in a modal
 * dialog, with a red error line under them. When OK is pressed, onOk runs validateFields: a
 * message is shown in the error line and onOk returns false, while null lets it return true. The
 * order is left as it is until the caller runs apply on the panel, which checks the fields again
 * before writing them.
 */
package veldaren;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.FixOrder;

/**
 * Edits the main fields of an order (account, quantity, limit price, time in force). The fields
 * are written into the order only by {@link OrderInfoPanel#apply()}, which the caller runs once
 * the dialog was accepted.
 */
public class OrderInfoDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    private final OrderInfoPanel panel;

    public OrderInfoDialog(FixOrder order, Frame owner) {
        super(owner, "Order Information", true);
        panel = new OrderInfoPanel(order);
        setContent(panel);
    }

    public OrderInfoPanel getPanel() {
        return panel;
    }

    /** Shows the dialog and returns whether it was accepted with valid values. */
    public boolean showModal() {
        return showDialog();
    }

    @Override
    public boolean onOk() {
        // The same check that apply repeats, so a field that passes here will also pass there.
        String error = panel.validateFields();
        if (error != null) {
            panel.showError(error);
            return false;
        }
        return true;
    }

    /** The fields of the order. */
    public static class OrderInfoPanel extends JPanel {
        private static final long serialVersionUID = 1L;

        private final FixOrder order;
        private final JTextField account = new JTextField(12);
        private final JTextField quantity = new JTextField(8);
        private final JTextField price = new JTextField(8);
        private final JTextField tif = new JTextField(6);
        private final JLabel error = new JLabel(" ");

        public OrderInfoPanel(FixOrder order) {
            // The grid has two columns and as many rows as needed, so each label sits beside its
            // field and the error label starts a fifth row.
            super(new GridLayout(0, 2, 5, 3));
            this.order = order;
            setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            account.setText(text(order.getAccount()));
            quantity.setText(String.valueOf(order.getQuantity()));
            double p = order.getPrice();
            // A price of Double.MAX_VALUE or NaN is shown as an empty field, and apply leaves the
            // order's price unchanged for an empty field.
            price.setText(p == Double.MAX_VALUE || Double.isNaN(p) ? "" : String.valueOf(p));
            tif.setText(text(order.getTif()));
            add(new JLabel("Account"));
            add(account);
            add(new JLabel("Quantity"));
            add(quantity);
            add(new JLabel("Limit Price"));
            add(price);
            add(new JLabel("Time in Force"));
            add(tif);
            add(error);
            error.setForeground(java.awt.Color.RED);
        }

        private static String text(String s) {
            return s == null ? "" : s;
        }

        public FixOrder getOrder() {
            return order;
        }

        /** Null when the fields are valid, else the message. */
        public String validateFields() {
            try {
                // Text is trimmed before parsing: " 3 " passes, "0" or "-2" gives the positive
                // message, and "2.5", text outside the int range or an empty field gives the
                // whole-number message.
                if (Integer.parseInt(quantity.getText().trim()) <= 0) {
                    return "Quantity must be positive";
                }
            } catch (NumberFormatException e) {
                return "Quantity must be a whole number";
            }
            String p = price.getText().trim();
            // An empty price is valid; only non-empty text must parse as a double, so "1e3" passes
            // and "abc" fails.
            if (p.length() > 0) {
                try {
                    Double.parseDouble(p);
                } catch (NumberFormatException e) {
                    return "Invalid price";
                }
            }
            return null;
        }

        void showError(String message) {
            error.setText(message);
        }

        /** Writes the fields into the order. */
        public void apply() {
            // Because of this second check, a call without a prior OK writes nothing when any
            // field is invalid, and the parses below cannot throw.
            if (validateFields() != null) {
                return;
            }
            order.setAccount(account.getText().trim());
            order.setQuantity(Integer.parseInt(quantity.getText().trim()));
            String p = price.getText().trim();
            // An empty price or time in force keeps the order's current value; a time in force
            // typed as "day" is stored as "DAY".
            if (p.length() > 0) {
                order.setPrice(Double.parseDouble(p));
            }
            String t = tif.getText().trim();
            if (t.length() > 0) {
                order.setTif(t.toUpperCase());
            }
        }
    }
}
