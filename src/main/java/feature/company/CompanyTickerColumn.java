package feature.company;

import java.util.Comparator;

import jcolumn.sort.SortColumn;
import jcolumn.sort.Sortable;

import jtable.basic.NonEditableColumn;

/**
 * A text column of the company search results; it sorts by its own text, ignoring case.
 */
abstract class CompanyTickerColumn extends NonEditableColumn implements SortColumn {
	CompanyTickerColumn(int width) {
		setWidth(width);
	}

	/** The text of this column for a company; never null. */
	abstract String getTicker(CompanyInfo info);

	public Object getCellValue(Object row) {
		return row instanceof CompanyInfo ? getTicker((CompanyInfo) row) : "";
	}

	public Comparator comparator(Sortable table) {
		return new TickerComparator(this);
	}

	static String text(String s) {
		return s == null ? "" : s;
	}
}
