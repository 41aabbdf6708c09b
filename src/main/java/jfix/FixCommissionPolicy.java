/*
 * Defines a fixed set of three commission policies, each pairing the code sent with an order with
 * a display name that toString returns for combo boxes.
 */
package jfix;

import javax.swing.JComboBox;

/** Commission policies an order may carry. */
public class FixCommissionPolicy {
    public static final FixCommissionPolicy DEFAULT = new FixCommissionPolicy("", "Default");
    public static final FixCommissionPolicy TIERED = new FixCommissionPolicy("T", "Tiered");
    public static final FixCommissionPolicy FIXED = new FixCommissionPolicy("F", "Fixed");

    private final String code;
    private final String name;

    private FixCommissionPolicy(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public static void fillComboBox(JComboBox combo) {
        // Clearing first keeps repeated calls from listing the policies twice. They are then added
        // in the order Default, Tiered, Fixed.
        combo.removeAllItems();
        combo.addItem(DEFAULT);
        combo.addItem(TIERED);
        combo.addItem(FIXED);
    }

    @Override
    public String toString() {
        return name;
    }
}
