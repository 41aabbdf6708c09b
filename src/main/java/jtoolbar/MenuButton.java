package jtoolbar;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A toolbar button that drops down a menu of entries; subclasses show the entries when it is
 * pressed.
 */
public class MenuButton extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JButton button;
    private MenuEntry[] entries;

    public MenuButton(String text, MenuEntry[] entries) {
        super(new BorderLayout());
        this.button = new JButton(text);
        this.entries = entries == null ? new MenuEntry[0] : entries;
        add(button, BorderLayout.CENTER);
    }

    public JButton getButton() {
        return button;
    }

    public MenuEntry[] getEntries() {
        return entries;
    }

    public void setEntries(MenuEntry[] entries) {
        this.entries = entries == null ? new MenuEntry[0] : entries;
    }

    /** The drop-down menu of the button: its entries that are menu components. */
    public static JPopupMenu popupMenuOf(MenuButton button) {
        JPopupMenu menu = new JPopupMenu();
        for (MenuEntry entry : button.entries) {
            if (entry instanceof java.awt.Component) {
                menu.add((java.awt.Component) entry);
            }
        }
        return menu;
    }
}
