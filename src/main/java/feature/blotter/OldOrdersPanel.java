package feature.blotter;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.FixOrder;
import jutils.DateTimeValue;

/**
 * The old-orders part of the blotter filter bar: how many days back finished orders are shown.
 * A change of the number refilters the blotter.
 */
class OldOrdersPanel implements ChangeListener {

  /** The days from the first shown day to today, both included. */
  static class DateRange {
    private final DateTimeValue from;
    private final DateTimeValue to;

    DateRange(DateTimeValue from, DateTimeValue to) {
      this.from = from;
      this.to = to;
    }

    boolean contains(DateTimeValue day) {
      return day != null && day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }
  }

  private final BlotterPanel panel;
  private final JLabel label = new JLabel("Old orders, days:");
  private final SpinnerNumberModel days = new SpinnerNumberModel(0, 0, 365, 1);
  private JSpinner editor;

  OldOrdersPanel(BlotterPanel panel) {
    this.panel = panel;
  }

  void init() {
    editor = new JSpinner(days);
    days.addChangeListener(this);
  }

  JLabel getLabel() {
    return label;
  }

  JSpinner getEditor() {
    return editor;
  }

  void loadConfig(BlotterConfig config) {
    refresh();
  }

  void applyConfig(BlotterConfig config) {
    refresh();
  }

  DateRange getDateRange() {
    DateTimeValue today = jutils.Dates.today();
    return new DateRange(today.addDays(-days.getNumber().intValue()), today);
  }

  /** A finished order is shown while old orders are asked for at all. */
  boolean accepts(FixOrder order, String destinationPcfid) {
    return order != null && days.getNumber().intValue() > 0;
  }

  void refresh() {
    if (editor != null)
      editor.setEnabled(true);
  }

  public void stateChanged(ChangeEvent e) {
    panel.refreshFilters();
  }

  void dispose() {
    days.removeChangeListener(this);
  }
}
