/*
 * Renders each list entry as a check box. Colours follow the list's selection colours, entries
 * other than ALL are indented, and the text comes from parsing the value as a PositionType2. The
 * check mark mirrors whether the row's index is selected, and the same component is returned for
 * every cell.
 */
package feature.configure.panels.custom.driver_panels;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jfix.PositionType2;

import veldaren.OptionList;

import jutils.Log;

/**
 * List-cell renderer that displays each position-type option as an indented
 * check box row.
 */
class ListRendererCheckBox extends JCheckBox implements ListCellRenderer {

 /**
  * The filter panel that owns this list.
  */
 final FilterPanel owner;

 ListRendererCheckBox(FilterPanel owner) {
  super();
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 public Component getListCellRendererComponent(JList list, Object value, int index,
   boolean isSelected, boolean cellHasFocus) {
  if (isSelected) {
   setForeground(list.getSelectionForeground());
   setBackground(list.getSelectionBackground());
   // With BuildFlags.DISABLED set, a selected row is redrawn in the plain list colours, replacing
   // the selection colours just applied.
   if (BuildFlags.DISABLED) {
    setForeground(list.getForeground());
    setBackground(list.getBackground());
   }
  } else {
   setForeground(list.getForeground());
   setBackground(list.getBackground());
  }
  // ALL is drawn flush while every other value is indented, unless BuildFlags.DISABLED forces the
  // empty border for all rows.
  if (!Log.areEqual("ALL", value)) {
   setBorder(OptionList.INDENTED_BORDER);
   if (BuildFlags.DISABLED) setBorder(OptionList.EMPTY_BORDER);
  } else {
   setBorder(OptionList.EMPTY_BORDER);
  }
  // Translate the position type into a display string.
  PositionType2 exchange = PositionType2.parse(value.toString(), false);
  PositionType2 defaultPositionType = PositionType2.DEFAULT;
  String label;
  // With BuildFlags.DISABLED set, every row shows DEFAULT's display name. Otherwise a value that
  // parses to DEFAULT shows its raw string, and any other value shows the parsed type's display
  // name.
  if (BuildFlags.DISABLED) label = defaultPositionType.getDisplayName();
  else label = defaultPositionType.equals(exchange) ? value.toString() : exchange.getDisplayName();
  setText(label);
  // The check state comes from the list's own selection at this index, not from the isSelected
  // argument.
  boolean set = list.isSelectedIndex(index);
  setSelected(set);
  return this;
 }

}
