/*
 * Tool-style button that takes its icon set from the Swing UIManager defaults and shows a
 * localized tooltip; the context constructor wraps the context in a HelpActionListener.
 */
package trader.common;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

import ji18n.Language;
import obtator.veldaren.plaf.ToolButtonUI;
import jutils.Log;

/**
 * 帮助按钮
 */
class HelpButton extends JButton {

    public HelpButton(HelpContext context) {
        this(new HelpActionListener(context));
    }

    /**
     * Creates a help button with an action listener
     *
     */
    public HelpButton(ActionListener action) {
        setUI((ButtonUI) ToolButtonUI.createUI(this));
        ComponentFactory.styleButton(this);

        IconSet iconSet = (IconSet) UIManager.get("RootPane.helpShortcutIcon");
        // If the key is unset, the button falls back to the dark help icons and logs a warning
        // rather than failing.
        if (iconSet == null) {
            iconSet = Icons.HELP_DARK;
            Log.warn("UIManager key "
                + "\"RootPane.helpShortcutIcon\" has not been set, "
                + "using default.");
        }
        setIcon(iconSet.getIcon());
        setRolloverIcon(iconSet.getRolloverIcon());
        setToolTipText(Language.getString("Help_tip"));
        // A null action yields a button with no listener attached.
        if (action != null) {
            addActionListener(action);
        }
    }

}
