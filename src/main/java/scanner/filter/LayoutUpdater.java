package scanner.filter;

import java.awt.Component;

/**
 * Shows the editors of the range field's mode: below shows the maximum, above the minimum,
 * between both with "and" between them, percent the percent field; same shows none.
 */
class LayoutUpdater implements Runnable {
  static final int BELOW = 0;
  static final int ABOVE = 1;
  static final int BETWEEN = 2;
  static final int PERCENT = 3;

  final RangeField field;

  LayoutUpdater(RangeField field) {
    this.field = field;
  }

  public void run() {
    int mode = RangeField.typeComboOf(this.field).getSelectedIndex();
    show(RangeField.minFieldOf(this.field), mode == ABOVE || mode == BETWEEN);
    show(RangeField.typeLabelOf(this.field), mode == BETWEEN);
    show(RangeField.maxFieldOf(this.field), mode == BELOW || mode == BETWEEN);
    show(RangeField.percentFieldOf(this.field), mode == PERCENT);
    show(RangeField.percentLabelOf(this.field), mode == PERCENT);
    Component panel = RangeField.panelOf(this.field);
    if (panel != null) {
      panel.revalidate();
      panel.repaint();
    }
  }

  private static void show(Component c, boolean visible) {
    // percentField and percentLabel exist only for standard scanners.
    if (c != null)
      c.setVisible(visible);
  }
}
