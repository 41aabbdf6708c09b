/*
 * Change listener that asks its ScaleCommitter to recalculate on every change event, whatever the
 * event's source.
 */
package trader.order.entry.scale;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RecalcChangeListener
    implements ChangeListener
{
    public void stateChanged(ChangeEvent e)
    {
        owner.recalculate();
    }

    RecalcChangeListener(ScaleCommitter committer)
    {
        owner = committer;
    }

    final ScaleCommitter owner;
}
