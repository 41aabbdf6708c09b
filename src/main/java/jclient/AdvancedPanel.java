package jclient;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The row shown under the login buttons when the keyboard toggle is on: the on-screen keyboard
 * option for typing the credentials.
 */
public class AdvancedPanel extends JPanel
{
    private final JCheckBox onScreenKeyboard = new JCheckBox();

    public AdvancedPanel()
    {
        super(new FlowLayout(FlowLayout.CENTER, 0, 0));
        onScreenKeyboard.setText(ji18n.LanguageBundles.getString("Use_on_screen_keyboard"));
        add(onScreenKeyboard);
        setVisible(false);
    }

    public boolean isOnScreenKeyboard()
    {
        return onScreenKeyboard.isSelected();
    }
}
