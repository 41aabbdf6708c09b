/*
 * Mouse listener that turns a click on an icon component into an ActionEvent for its action, using
 * the action's name as the command.
 */
package jclient;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Runs an icon action when its label or button is clicked.
 */
class IconActionClickListener extends MouseAdapter
{
    final IconActionBase action;

    IconActionClickListener(IconActionBase action)
    {
        this.action = action;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        // The click is ignored unless both the action and the clicked component are enabled.
        if (action.isEnabled() && ((Component) e.getSource()).isEnabled())
        {
            action.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, action.getName()));
        }
    }
}
