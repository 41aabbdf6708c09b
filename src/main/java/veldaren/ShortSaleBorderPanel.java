package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import jclient.ShortSaleSlot;

import ji18n.Language;

import trader.common.DisplayException;
import trader.common.document.TextInputField;

/**
 * A titled part of the short-sale dialog. Panel 0 lists the slots with the location the shares
 * are borrowed from (and the quantity field when shares are located); panel 1 holds the notes and
 * the two agreements the user must tick before confirming.
 */
class ShortSaleBorderPanel extends ShortSaleController {
    private static final long serialVersionUID = 1L;

    /** Where the shares of a sale are located. */
    static final String[] LOCATIONS = { "TMBR", "IB", "OTHER" };

    private final int index;
    private final List<ShortSaleSlot> slots = new ArrayList<ShortSaleSlot>();
    private final List<TextInputField> quantityFields = new ArrayList<TextInputField>();
    private final List<JCheckBox> agreements = new ArrayList<JCheckBox>();
    private final JComboBox locationCombo = new JComboBox(LOCATIONS);
    private final JPanel slotPanel = new JPanel();

    ShortSaleBorderPanel(ShortSaleDialog dialog, int index, String titleKey) {
        super(dialog);
        this.index = index;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createTitledBorder(Language.getText(titleKey)));
        slotPanel.setLayout(new BoxLayout(slotPanel, BoxLayout.Y_AXIS));
        locationCombo.setSelectedItem(LocationStore.getDefault());
        locationCombo.addActionListener(new ShortSaleActionListener(this));
    }

    /** Adds a slot (panel 0); quantityField is null when no shares are located. */
    void addSlot(ShortSaleSlot slot, TextInputField quantityField) {
        slots.add(slot);
        quantityFields.add(quantityField);
        String account = slot.getAccount() == null ? "" : " (" + slot.getAccount() + ")";
        slotPanel.add(new JLabel(slot.getSize() + " " + slot.getSymbol() + account));
    }

    void finishSlots() {
        add(slotPanel);
        JPanel row = new JPanel();
        row.add(new JLabel(Language.getText("Short_Sale_Location")));
        row.add(locationCombo);
        row.add(ShortSaleDialog.getLocateButton(dialog));
        add(row);
        for (String note : ShortSaleDialog.getMessages()[0]) {
            add(createText(note));
        }
    }

    /** Panel 1: one titled agreement per message, each with its check box. */
    void prepareInfoPanel() {
        String[][] messages = ShortSaleDialog.getMessages();
        for (int i = 1; i < messages.length; i++) {
            JCheckBox box = new JCheckBox(messages[i][0]);
            box.setSelected(ShortSaleDialog.isAutoConfirm(dialog));
            box.addActionListener(new ShortSaleActionListener(this));
            agreements.add(box);
            add(box);
            add(createText(messages[i][1]));
        }
    }

    void finishInfoPanel() {
        ShortSaleDialog.refreshEnabled(dialog);
    }

    private JTextArea createText(String text) {
        JTextArea area = new JTextArea(text);
        area.setOpaque(false);
        ShortSaleDialog.layoutArea(area);
        return area;
    }

    /** Panel 0 needs a location; panel 1 needs every agreement ticked. */
    boolean isAccepted() {
        if (index == 0) {
            return locationCombo.getSelectedItem() != null;
        }
        for (JCheckBox box : agreements) {
            if (!box.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the choices to the slots: the location and, from the quantity fields, the number of
     * shares (a number from 1 up, else a DisplayException).
     */
    void onOK() throws DisplayException {
        String location = (String) locationCombo.getSelectedItem();
        for (int i = 0; i < slots.size(); i++) {
            ShortSaleSlot slot = slots.get(i);
            TextInputField field = quantityFields.get(i);
            if (field != null) {
                int size;
                try {
                    size = Integer.parseInt(field.getText().trim());
                } catch (NumberFormatException e) {
                    size = 0;
                }
                if (size <= 0) {
                    throw new DisplayException(Language.getText("SSale_Invalid_Quantity"));
                }
                slot.setSize(size);
            }
            slot.setDesignatedLocation(location);
        }
    }

    static String getSelection(ShortSaleBorderPanel panel) {
        return (String) panel.locationCombo.getSelectedItem();
    }

    void setSelection(String location) {
        locationCombo.setSelectedItem(location);
    }
}
