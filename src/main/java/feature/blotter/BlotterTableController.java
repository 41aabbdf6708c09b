package feature.blotter;

import javax.swing.table.DefaultTableModel;

import trader.tab.TabEvent;

/**
 * The blotter tab: its saved content (personal, or a destination's blotter), the view that shows
 * it and the orders table that the hot keys filter by contract.
 */
public class BlotterTableController extends TabEvent {
  private final BlotterView view;
  private final BlotterTable table;
  private BlotterColumnSpec selectedColumn;

  public BlotterTableController(BlotterContent content, BlotterView view, BlotterPanel bar) {
    super(content);
    this.view = view;
    this.table = new BlotterTable(new DefaultTableModel(), bar);
  }

  @Override
  public BlotterContent getContent() {
    return (BlotterContent) super.getContent();
  }

  /** The tab shows the view (the tickets panel). */
  @Override
  public trader.tab.TabPanel getPanel() {
    if (panel == null && view instanceof java.awt.Component) {
      panel = new trader.tab.PagePanel(this, new java.awt.BorderLayout());
      panel.add((java.awt.Component) view);
    }
    return panel;
  }

  private trader.tab.PagePanel panel;

  public BlotterView getView() {
    return view;
  }

  public BlotterTable getTable() {
    return table;
  }

  @Override
  public String getTitle() {
    return TicketsPanel.TITLE;
  }

  /** Brings the blotter's window to the front, its tab selected. */
  public void activate() {
    if (getContext() != null)
      getContext().toFront();
    if (view instanceof java.awt.Component)
      trader.common.DisplayException.revealComponent((java.awt.Component) view);
  }

  BlotterColumnSpec getSelectedColumn() {
    return selectedColumn;
  }

  /** Selects the spec's column in the controller's table and scrolls it into view. */
  static void selectColumn(BlotterTableController controller, BlotterColumnSpec spec) {
    controller.selectedColumn = spec;
    BlotterTable table = controller.table;
    int column = table.convertColumnIndexToView(spec.getModelIndex());
    if (column < 0)
      return;
    table.setColumnSelectionInterval(column, column);
    table.scrollRectToVisible(table.getCellRect(Math.max(table.getSelectedRow(), 0), column, true));
  }
}
