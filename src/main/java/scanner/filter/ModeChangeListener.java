package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A new mode in the range field's combo (below, above, between, percent, same): the values of
 * the fields the mode drops are cleared and the field's layout is brought in line.
 */
class ModeChangeListener implements ItemListener {
  final RangeField field;

  ModeChangeListener(RangeField field) {
    this.field = field;
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() != ItemEvent.SELECTED)
      return;
    RangeField.updateVisibilityOf(this.field);
    RangeField.scheduleUpdateOf(this.field);
  }
}
