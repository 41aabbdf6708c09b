package jclient;

/**
 * The ways a price can be given in the order panels (per unit, percent, yield).
 */
public class PriceTypeProvider {
    public void fill(javax.swing.JComboBox combo) {
        combo.removeAllItems();
        for (String name : jfix.PriceTypeCode.NAMES) {
            combo.addItem(name);
        }
    }
}
