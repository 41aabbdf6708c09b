package feature.blotter;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import feature.destination.DestinationRoute;

/**
 * Submitter filter of the blotter's filter bar. In trailing mode the user picks a destination
 * route; otherwise the typed text is matched against the order's submitter.
 */
class SubmitterComboBox extends JComboBox<Object> {
  private final boolean trailingMode;

  SubmitterComboBox(boolean trailingMode) {
    this.trailingMode = trailingMode;
    setEditable(!trailingMode);
    setPrototypeDisplayValue("XXXXXXXXXXXX");
  }

  boolean isTrailingMode() {
    return trailingMode;
  }

  /** Listens for a new selection or typed text. */
  void addSelectionListener(ActionListener listener) {
    addActionListener(listener);
  }

  /** The selected route in trailing mode, else null. */
  DestinationRoute getSelectedRoute() {
    Object item = getSelectedItem();
    return item instanceof DestinationRoute ? (DestinationRoute) item : null;
  }

  /** The typed or selected submitter text, trimmed; empty when nothing is chosen. */
  String getSubmitterText() {
    Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
    return item == null ? "" : item.toString().trim();
  }

  void clearSelection() {
    setSelectedItem(null);
    if (isEditable())
      getEditor().setItem("");
  }
}
