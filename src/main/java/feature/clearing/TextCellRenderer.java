/*
 * Renders every cell with one shared panel holding a label, so each call only changes the text.
 * The label sits in a horizontal row after a 3-pixel strut with glue after it, which keeps the
 * text left-aligned. The row, the outer panel and the label share the panel background colour, and
 * the outer panel carries a padded border.
 */
package feature.clearing;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import jutils.Log;

import trader.common.ComponentFactory;

import trader.common.PaddedBorder;

public class TextCellRenderer implements TableCellRenderer {
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus,
                                                 int row, int column)
  {
    // Value must be a String or null, or the cast throws ClassCastException; empty values show as
    // a single space, so the label still has text to lay out.
    label.setText(Log.isEmpty((String)value) ? " " : Log.asString(value));
    return container;
  }

  TextCellRenderer()
  {
    label.setBackground(ComponentFactory.PANEL_BACKGROUND);
    // The outer panel stacks the single row vertically and holds the border, while the row lays
    // the strut, label and glue out left to right.
    container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
    JPanel row = new JPanel();
    row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
    row.add(Box.createHorizontalStrut(3));
    row.add(label);
    row.add(Box.createHorizontalGlue());
    container.add(row);
    container.setOpaque(true);
    row.setBackground(ComponentFactory.PANEL_BACKGROUND);
    container.setBackground(ComponentFactory.PANEL_BACKGROUND);
    container.setBorder(border);
  }

  private static final Border border;
  static {
    border = new PaddedBorder(12, ComponentFactory.getBorderColor());
  }
  private final JPanel container = new JPanel();
  private final JLabel label = new JLabel();
}
