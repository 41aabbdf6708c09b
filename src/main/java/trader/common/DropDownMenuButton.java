/*
 * Builds a menu button whose own button shows its entry menu just below itself when pressed,
 * besides notifying any listener the caller passed in.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

import jtoolbar.MenuButton;
import jtoolbar.MenuEntry;

/**
 * A toolbar button that drops its menu of entries down below itself when pressed.
 */
class DropDownMenuButton extends MenuButton
{
    private static final long serialVersionUID = 1L;

    DropDownMenuButton(Icon icon, String toolTip, String text, MenuEntry[] entries, ActionListener listener)
    {
        super(text, entries);
        if (icon != null)
            getButton().setIcon(icon);
        // With no tooltip given, the text serves as the tooltip.
        getButton().setToolTipText(toolTip == null ? text : toolTip);
        if (listener != null)
            getButton().addActionListener(listener);
        getButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // A y offset equal to the button's height puts the menu's top edge at the button's
                // bottom edge.
                MenuButton.popupMenuOf(DropDownMenuButton.this).show(getButton(), 0, getButton().getHeight());
            }
        });
    }
}
