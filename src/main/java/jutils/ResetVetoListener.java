/*
 * Vetoes a property change whose new value is null while the owning EditorPanel reports reset
 * guarding; throwing PropertyVetoException cancels the change.
 */
package jutils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

class ResetVetoListener implements VetoableChangeListener {
    final EditorPanel owner;

    ResetVetoListener(EditorPanel owner) throws PropertyVetoException {
        this.owner = owner;
    }

    public void vetoableChange(PropertyChangeEvent pce) throws PropertyVetoException {
        // The owner is a non-null placeholder, so no veto happens unless the guarded path replaces
        // it with the event's new value.
        Object defaultVal = owner;
        if (!Logger.flag) {
            if (!EditorPanel.isResetGuarded(owner)) {
                return;
            }
            defaultVal = pce.getNewValue();
        }
        if (defaultVal == null) {
            throw new PropertyVetoException("Don't reset", pce);
        }
    }
}
