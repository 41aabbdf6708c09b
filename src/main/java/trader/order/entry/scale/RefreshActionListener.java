/*
 * Action listener that refreshes its ScaleLadderController on each action event, through the
 * controller's static refresh method.
 */
package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener
    implements ActionListener
{
    public void actionPerformed(ActionEvent e)
    {
        ScaleLadderController.refresh(owner);
    }

    RefreshActionListener(ScaleLadderController controller)
    {
        owner = controller;
    }

    final ScaleLadderController owner;
}
