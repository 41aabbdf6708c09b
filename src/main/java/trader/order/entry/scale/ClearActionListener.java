/*
 * Action listener that asks its ScaleCommitter to clear, through the committer's static clear
 * method, when an action event arrives.
 */
package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener
    implements ActionListener
{
    public void actionPerformed(ActionEvent e)
    {
        ScaleCommitter.clear(owner);
    }

    ClearActionListener(ScaleCommitter committer)
    {
        owner = committer;
    }

    final ScaleCommitter owner;
}
