package feature.integratedticket.orderentry;

import javax.swing.event.ChangeListener;

/**
 * Hears value changes of a DateFieldEditor.
 */
interface EditorChangeListener extends ChangeListener {
}
