package veldaren.table;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;

import jtable.basic.BaseTableModel;

/**
 * The look of the page tables: rows of a BaseTableModel may span several columns, painted
 * through the clipped renderer pane of CellSpanSupport.
 */
public class CustomTableUI extends BasicTableUI {
	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		if (table.getModel() instanceof BaseTableModel) {
			table.remove(rendererPane);
			rendererPane = new CellSpanSupport(table, (BaseTableModel) table.getModel()).createRendererPane();
			table.add(rendererPane);
		}
	}
}
