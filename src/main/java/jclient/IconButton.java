package jclient;

import javax.swing.JButton;

/**
 * A flat button showing only the icons of its holder.
 */
class IconButton extends JButton
{
    IconButton(IconHolder holder)
    {
        trader.common.IconSet icons = holder.getIconSet();
        if (icons != null)
        {
            setIcon(icons.getIcon());
            setRolloverIcon(icons.getRolloverIcon());
            setSelectedIcon(icons.getSelectedIcon());
        }
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusable(false);
    }
}
