package jclient.popup;

/**
 * A popup menu that opens from the components it is attached to, and is released by refresh.
 */
public class AttachablePopupMenu extends javax.swing.JPopupMenu implements trader.common.Refreshable {
    /** Opaque build switch; keeps its plain default and nothing sets it. */
    public static boolean DISABLED = false;

    /** Releases the menu: hides it and drops its items. */
    public void refresh() {
        setVisible(false);
        removeAll();
    }

    /** Appends a menu item (the chart toolbar's action popup). */
    public void addItem(javax.swing.JMenuItem item) {
        add(item);
    }

    /** Opens this menu at the mouse when the given button is pressed on the component. */
    public void attach(final java.awt.Component c, final trader.common.traverse.PopupMouseButton button) {
        c.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                if (button.accepts(e)) {
                    show(c, e.getX(), e.getY());
                }
            }
        });
    }

    /** Opens this menu on a right click on the component, at the mouse or under the component. */
    public void attachTo(final java.awt.Component c, final trader.common.traverse.PopupPosition position) {
        c.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                if (trader.common.traverse.PopupMouseButton.SECONDARY.accepts(e)) {
                    if (position == trader.common.traverse.PopupPosition.BELOW) {
                        show(c, 0, c.getHeight());
                    } else {
                        show(c, e.getX(), e.getY());
                    }
                }
            }
        });
    }
}
