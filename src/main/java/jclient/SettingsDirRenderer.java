/*
 * Wraps another list renderer: a ConfigFile entry is shown by its toString text, with its path
 * made absolute as tooltip, while any other value passes to the delegate unchanged.
 */
package jclient;

import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jclient.login.ConfigFile;

/**
 * Shows each settings folder of the combo by its full path, with the path as tooltip.
 */
class SettingsDirRenderer implements ListCellRenderer
{
    private final LoginWindow owner;
    private final ListCellRenderer delegate;

    SettingsDirRenderer(LoginWindow owner, ListCellRenderer delegate)
    {
        this.owner = owner;
        this.delegate = delegate;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus)
    {
        Object shown = value;
        String tip = null;
        if (value instanceof ConfigFile)
        {
            tip = new File(((ConfigFile) value).getPath()).getAbsolutePath();
            shown = value.toString();
        }
        Component c = delegate.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
        // Any other value leaves tip null here, which clears the tooltip of a label that is reused
        // for several cells.
        if (c instanceof JLabel)
        {
            ((JLabel) c).setToolTipText(tip);
        }
        return c;
    }
}
