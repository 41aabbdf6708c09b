/*
 * Builds a dialog with three mutually exclusive radio choices of which orders to shift and a
 * spinner for the price offset, both preset from an UpdatePricesPresets object. A header label
 * counts the given orders and those that are working FixOrders. When OK is handled, the selected
 * choice and the spinner's number are written back into that same presets object, which getPresets
 * returns; the orders list is only read for the count.
 */
package veldaren.massedit;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jclient.FixOrder;
import trader.order.UpdatePricesParameters$WhichOrders;
import trader.order.UpdatePricesPresets;
import veldaren.BaseDialog;

/**
 * Asks which orders of the page get their prices shifted, and by how much. The choices are written
 * into the presets when the dialog is accepted.
 */
public class UpdatePricesDialog extends BaseDialog {

    private final UpdatePricesPresets m_presets;
    private final List m_orders;
    private final JRadioButton m_all = new JRadioButton("All orders");
    private final JRadioButton m_open = new JRadioButton("Open orders only");
    private final JRadioButton m_inactive = new JRadioButton("Inactive orders only");
    private final JSpinner m_offset;

    public UpdatePricesDialog(Window parent, boolean modal, UpdatePricesPresets presets, List orders) {
        super(parent, "Update Prices", modal);
        // A null presets is replaced by a fresh one, so the constructor and onOk read and write it
        // without null checks, and the caller gets it back through getPresets.
        m_presets = presets == null ? new UpdatePricesPresets() : presets;
        m_orders = orders == null ? new ArrayList() : orders;
        // Starts at the preset offset, bounded to ±1e9, stepping by 0.01 (a preset of 0.5 becomes
        // 0.51 after one click up); a preset outside the bounds makes the SpinnerNumberModel
        // constructor throw IllegalArgumentException.
        m_offset = new JSpinner(new SpinnerNumberModel(m_presets.getOffset(), -1e9, 1e9, 0.01));
        // The group keeps at most one radio selected, so onOk's checks pick a single choice.
        ButtonGroup group = new ButtonGroup();
        group.add(m_all);
        group.add(m_open);
        group.add(m_inactive);
        // The preset choice selects its button; any other value, null included, selects "All
        // orders".
        UpdatePricesParameters$WhichOrders which = m_presets.getWhichOrders();
        (which == UpdatePricesParameters$WhichOrders.OPEN_ORDERS_ONLY ? m_open
                : which == UpdatePricesParameters$WhichOrders.INACTIVE_ORDERS_ONLY ? m_inactive : m_all).setSelected(true);

        JPanel choices = new JPanel(new GridLayout(0, 1));
        choices.setBorder(BorderFactory.createTitledBorder("Orders"));
        choices.add(m_all);
        choices.add(m_open);
        choices.add(m_inactive);
        JPanel offset = new JPanel(new BorderLayout(5, 0));
        offset.add(new JLabel("Price offset"), BorderLayout.WEST);
        offset.add(m_offset, BorderLayout.CENTER);
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(new JLabel(countLabel()), BorderLayout.NORTH);
        content.add(choices, BorderLayout.CENTER);
        content.add(offset, BorderLayout.SOUTH);
        setContent(content);
    }

    /**
     * Every element counts towards the total, but only FixOrders whose isWorking is true count as
     * open; a list of five with two working orders gives "5 orders, 2 open".
     */
    private String countLabel() {
        int open = 0;
        for (Object o : m_orders) {
            if (o instanceof FixOrder && ((FixOrder) o).isWorking()) {
                open++;
            }
        }
        return m_orders.size() + " orders, " + open + " open";
    }

    /** Shows the dialog and returns whether it was accepted (the presets then hold the choices). */
    public boolean showModal() {
        pack();
        positionDialog();
        return showDialog();
    }

    @Override
    public boolean onOk() {
        // Open is checked first, then inactive; with neither selected the choice falls back to
        // ALL_ORDERS.
        m_presets.setWhichOrders(m_open.isSelected() ? UpdatePricesParameters$WhichOrders.OPEN_ORDERS_ONLY
                : m_inactive.isSelected() ? UpdatePricesParameters$WhichOrders.INACTIVE_ORDERS_ONLY
                : UpdatePricesParameters$WhichOrders.ALL_ORDERS);
        jclient.OrderEditor.commit(m_offset);
        m_presets.setOffset(((Number) m_offset.getValue()).doubleValue());
        // The presets are already changed before super.onOk runs, so they hold the new choices
        // whatever it returns.
        return super.onOk();
    }

    public UpdatePricesPresets getPresets() {
        return m_presets;
    }
}
