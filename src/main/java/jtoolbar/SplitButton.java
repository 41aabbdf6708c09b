/*
 * Builds a toolbar entry of a main button that runs an action and an arrow button at its east
 * edge; the arrow opens the popup menu, which callers fill via getPopupMenu().
 */
package jtoolbar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A toolbar entry with a main button and an arrow that opens a menu of related actions.
 */
public class SplitButton extends ToolbarItem {

    private final JButton mainButton;
    private final JButton arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH);
    private final JPopupMenu popupMenu = new JPopupMenu();

    public SplitButton(Action action) {
        // With a null action the item gets a null name and the main button has no action.
        super(action == null ? null : (String) action.getValue(Action.NAME));
        mainButton = action == null ? new JButton() : new JButton(action);
        add(mainButton, BorderLayout.CENTER);
        add(arrowButton, BorderLayout.EAST);
        arrowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the menu just under the main button, left-aligned with it.
                popupMenu.show(mainButton, 0, mainButton.getHeight());
            }
        });
    }

    public AbstractButton getMainButton() {
        return mainButton;
    }

    public AbstractButton getArrowButton() {
        return arrowButton;
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }
}
