package jalrotor.portfolio;

import javax.swing.table.DefaultTableModel;

/**
 * The positions of a portfolio, one row each, under the portfolio's column names.
 */
public class PortfolioTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	public PortfolioTableModel(Object[] columnNames) {
		super(columnNames, 0);
	}
}
