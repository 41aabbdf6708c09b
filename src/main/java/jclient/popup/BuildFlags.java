package jclient.popup;

/**
 * Opaque build switch of the configuration panels; keeps its plain default and nothing sets it.
 */
public class BuildFlags extends javax.swing.JPopupMenu {
    public static boolean DISABLED = false;

    /** Appends a menu item (the chart toolbar's action popup). */
    public void addItem(javax.swing.JMenuItem item) {
        add(item);
    }
}
