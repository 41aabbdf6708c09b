/*
 * Shared base for the optimizer's ticker tables. The constructor builds a TickerRequestTable model
 * from the given column set, wraps it in a MaximizerSBLTable view and registers the model with the
 * trading client's model registry. It then stacks a translated comment above the scrolling table.
 * Subclasses adjust the model and view after super returns. The refresh, sort and data-change
 * calls act on this single model and view pair, and release tears both down.
 */
package feature.yieldoptimizer;

import feature.yieldoptimizer.tables.MaximizerSBLTable;
import feature.yieldoptimizer.tables.TickerRequestTable;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import jclient.TradingClient;

import jcolumn.Column;
import jcolumn.ColumnSet;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortableColumn;

import ji18n.Language;

public abstract class OptimizerPanel extends JPanel {

	private final TickerRequestTable tableModel;
	
	private final MaximizerSBLTable table;
	private final TradingClient clientApi = TradingClient.getInstance();
	private final YieldOptimizerTab tab;
	public TickerRequestTable getTableModel() {
		return tableModel;
	}
	
	public MaximizerSBLTable getTable(){
		return table;
	}
	
	public TradingClient getClientApi() {
		return clientApi;
	}
	
	public YieldOptimizerTab getTab() {
		return tab;
	}
	
	public OptimizerPanel(YieldOptimizerTab tab, ColumnSet columns) {
		this.tab = tab;
		
		tableModel = new TickerRequestTable(columns, tab);
		table = new MaximizerSBLTable( tab, getTableModel());
		getClientApi().getModelRegistry().register(tableModel);
		
		
		JTextArea comment = new JTextArea(Language.translate("Contract_Details_Comment"));
		comment.setBorder(new EmptyBorder(2, 0, 6, 0));
		comment.setBackground(getBackground());
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(OptimizerWindow.TABLE_SIZE);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		add(comment);
		add(scroll);
	}
	
	public void refresh(boolean recomputeModel) {
		// When true, the whole model is reloaded and refreshRows is skipped; when false, only the
		// existing rows are refreshed. YieldOptimizerTab.setActive passes its active flag here.
		if(recomputeModel) {
			tableModel.reload();
			return;
		}
		
		tableModel.refreshRows();
	}
	
	public void sortByFirstColumn() {
		Column column = table.model().getLayout().getColumn(0);
		// Returns without sorting when the layout has no first column or that column is not a
		// SortableColumn.
		if(column == null) {
			return;
		}
		if(! (column instanceof SortableColumn)) {
			return;
		}
		SortableColumn sortable = (SortableColumn) column;
		ColumnSorter.sort(sortable, table, true );		
	}
	
	public void fireDataChanged() {
		tableModel.fireTableDataChanged();
	}

	public void sortTable() {
		table.sort();
		
	}

	void release() {
		// Destroys the view, then unsubscribes the model. YieldOptimizerTab.release calls this.
		table.destroy();
		tableModel.unsubscribe();
	}
}
