package trader.common.activity;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import jtable.basic.BasicTable;

/**
 * The activity table of a window in a scroll pane. Columns not named in the settings are hidden.
 */
public class ActivityView extends JPanel {
	private static final long serialVersionUID = 1L;
	private final ActivityController controller;

	ActivityView(ActivityController controller, String[] columns) {
		super(new BorderLayout());
		this.controller = controller;
		BasicTable table = controller.getActionTable().getTable();
		if (columns != null) {
			for (int i = ActivityController.COLUMNS.length - 1; i >= 0; i--) {
				if (!java.util.Arrays.asList(columns).contains(ActivityController.COLUMNS[i])) {
					TableColumn column = table.getColumnModel().getColumn(i);
					table.removeColumn(column);
				}
			}
		}
		add(new JScrollPane(table));
	}

	/** Takes the view down and stops the activity listening to orders. */
	public void destroy() {
		removeAll();
		controller.release();
	}
}
