package jclient.popup;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.TradingClient;

/**
 * A popup menu that listens to the mouse on the components it is added to and opens on the popup
 * trigger there, after beforeShow has brought its items up to date. detach takes it off them.
 */
public class BasePopupMenu extends JPopupMenu implements MouseListener {
    private static int count;

    private final String name;
    private final List<Component> sources = new ArrayList<Component>();

    public BasePopupMenu() {
        synchronized (BasePopupMenu.class) {
            name = getClass().getSimpleName() + "-" + (++count);
        }
    }

    /** The name the menu is registered under: unique for each menu. */
    public String name() {
        return name;
    }

    protected TradingClient client() {
        return TradingClient.getInstance();
    }

    public void addItem(JMenuItem item) {
        add(item);
    }

    /** Brings the items up to date for the mouse event that opens the menu. */
    protected void beforeShow(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        showIfTrigger(e);
    }

    public void mouseReleased(MouseEvent e) {
        showIfTrigger(e);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    private void showIfTrigger(MouseEvent e) {
        Component c = e.getComponent();
        if (c != null && !sources.contains(c)) {
            sources.add(c);
        }
        if (e.isPopupTrigger() && c != null) {
            beforeShow(e);
            show(c, e.getX(), e.getY());
        }
    }

    /** Stops listening to the components the menu opened on, and releases it. */
    public void detach() {
        for (Component c : sources) {
            c.removeMouseListener(this);
        }
        sources.clear();
        destroy();
    }

    public void destroy() {
        setVisible(false);
        removeAll();
    }
}
