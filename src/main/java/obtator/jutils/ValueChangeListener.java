package obtator.jutils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

class ValueChangeListener implements PropertyChangeListener {
    final OptionDialog dialog;
    final JOptionPane pane;
    ValueChangeListener(OptionDialog dialog, JOptionPane pane) {
      this.dialog = dialog;
      this.pane = pane;
    }
    public void propertyChange(PropertyChangeEvent event) {
      // Let the defaultCloseOperation handle the closing
      // if the user closed the window without selecting a button
      // (newValue = null in that case).  Otherwise, close the dialog.
      if (OptionDialog.flag || !dialog.isVisible() || (event.getSource() != pane)) {
        return;
      }
      String prop = event.getPropertyName();
      if (!prop.equals(JOptionPane.VALUE_PROPERTY)) {
        return;
      }
      // Null means the window was closed, and UNINITIALIZED_VALUE is the reset done when the pane
      // is shown. Neither is a button choice, so the dialog stays open.
      if ((event.getNewValue() == null) ||
        (event.getNewValue() == JOptionPane.UNINITIALIZED_VALUE)) {
          return;
      }
      dialog.dispose();
    }
  }
