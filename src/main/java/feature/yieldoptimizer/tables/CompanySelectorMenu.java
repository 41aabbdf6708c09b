package feature.yieldoptimizer.tables;

import java.util.List;

import jclient.selectmenu.SelectionHandler;
import jclient.selectmenu.SelectionMode;

import jfix.CompanyRecord;
import jfix.PositionType2;
import jfix.ProductLabel;

/**
 * The company selector a company table's row offers as its contract menu: every company found is
 * offered, each product type under its name, and the one chosen is looked up into the row.
 */
class CompanySelectorMenu implements SelectionHandler, SelectionMode {
	final TickerRequestTable table;
	final int row;
	final int column;

	CompanySelectorMenu(final TickerRequestTable table, final int row, final int column) {
		this.table = table;
		this.row = row;
		this.column = column;
	}

	public void select(CompanyRecord company) {
		table.lookUp(company.getCode(), row, column);
	}

	public boolean accept(CompanyRecord company) {
		return true;
	}

	public ProductLabel[] filterTypes(List<PositionType2> types) {
		ProductLabel[] labels = new ProductLabel[types.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = new ProductLabel(types.get(i), types.get(i).getDisplayName());
		}
		return labels;
	}
}
