/*
 * Wraps a combo box of origins and keeps listeners registered here as ChangeListeners, each made
 * by wrapping an ActionListener in a ChangeActionAdapter. onOriginChanged tells them all with a
 * ChangeEvent whose source is this panel.
 */
package feature.configure.order;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Picks the origin an order preset applies to; listeners are told when the choice changes.
 */
class OriginSelector
    extends JPanel
{
    OriginSelector(Object[] origins)
    {
        super(new BorderLayout());
        combo = new JComboBox(origins);
        combo.addActionListener(new OriginChangeListener(this));
        add(combo, BorderLayout.CENTER);
    }

    Object getOrigin()
    {
        return combo.getSelectedItem();
    }

    void setOrigin(Object origin)
    {
        combo.setSelectedItem(origin);
    }

    void addActionListener(ActionListener listener)
    {
        // Listeners are kept in the order they were added and duplicates are not filtered, so
        // adding the same listener twice notifies it twice.
        listeners.add(new ChangeActionAdapter(this, listener));
    }

    void onOriginChanged()
    {
        ChangeEvent event = new ChangeEvent(this);
        // Iterating over a copy lets a listener add listeners during notification; those get no
        // call for the current event.
        for (ChangeListener l : new ArrayList<ChangeListener>(listeners)) {
            l.stateChanged(event);
        }
    }

    @Override
    public void setEnabled(boolean enable)
    {
        super.setEnabled(enable);
        // The combo is a separate child, so disabling only the panel would leave it usable.
        combo.setEnabled(enable);
    }

    private final JComboBox combo;
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
}
