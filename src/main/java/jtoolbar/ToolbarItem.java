package jtoolbar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * An entry of a toolbar: a named component that holds one or more buttons.
 */
public class ToolbarItem extends JPanel {

    public ToolbarItem() {
        super(new BorderLayout());
        setOpaque(false);
    }

    public ToolbarItem(String name) {
        this();
        setName(name);
    }
}
