/*
 * Adapts Swing change events into action callbacks, so an ActionListener can react to
 * ChangeListener sources for an OriginSelector.
 */
package feature.configure.order;

import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeActionAdapter
    implements ChangeListener
{
    ChangeActionAdapter(OriginSelector owner, ActionListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    public void stateChanged(ChangeEvent e)
    {
        // The listener always receives null instead of an ActionEvent, so it must not read its
        // event argument.
        listener.actionPerformed(null);
    }

    final OriginSelector owner;
    final ActionListener listener;
}
