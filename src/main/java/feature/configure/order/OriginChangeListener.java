/*
 * Forwards any action event to the owning origin selector's origin-change handler.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OriginChangeListener
    implements ActionListener
{
    OriginChangeListener(OriginSelector owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onOriginChanged();
    }

    final OriginSelector owner;
}
