/*
 * Keyboard toggle button: it shows plain or selected keyboard icons, runs the given Runnable
 * through a ToggleActionListener on each action, and shows the open or close keyboard text in its
 * tooltip depending on its selected state.
 */
package jclient;

import javax.swing.JToggleButton;

public class RunnableToggleButton extends JToggleButton
{

    public RunnableToggleButton(Runnable runnable)
    {
        trader.common.Flags.applyStyle(this);
        setIcon(obtator.trader.common.KeyboardIcons.KEYBOARD.getIcon());
        setRolloverIcon(obtator.trader.common.KeyboardIcons.KEYBOARD.getIcon());
        setSelectedIcon(obtator.trader.common.KeyboardIcons.KEYBOARD_SELECTED.getIcon());
        setRolloverSelectedIcon(obtator.trader.common.KeyboardIcons.KEYBOARD_SELECTED.getIcon());
        addActionListener(new ToggleActionListener(this, runnable));
        // Starts unselected, so the first tooltip is the open-keyboard text.
        setSelected(false);
        updateToolTip();
    }

    private void updateToolTip()
    {
        setToolTipText((isSelected() ? obtator.trader.common.tag.KeyboardTag.CLOSE_KEYBOARD : obtator.trader.common.tag.KeyboardTag.OPEN_KEYBOARD).getText());
    }

    static void refreshToolTip(RunnableToggleButton button)
    {
        button.updateToolTip();
    }
}
