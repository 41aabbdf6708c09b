package jclient;

import javax.swing.JLabel;

/**
 * A label showing an icon action's icon, with its tooltip.
 */
class IconLabel extends JLabel
{
    IconLabel(IconActionBase action)
    {
        super(action.getIcon());
        setToolTipText(action.getToolTip());
    }
}
