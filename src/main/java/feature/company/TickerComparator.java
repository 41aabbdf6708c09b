/*
 * Orders company infos by the column's ticker text, ignoring case, so "abc" sorts before "ABD".
 */
package feature.company;

import java.util.Comparator;

class TickerComparator implements Comparator {
	final CompanyTickerColumn column;

	TickerComparator(CompanyTickerColumn column) {
		this.column = column;
	}

	public int compare(Object object1, Object object2) {
		String text1 = column.getTicker((CompanyInfo) object1);
		String text2 = column.getTicker((CompanyInfo) object2);

		return text1.compareToIgnoreCase(text2);
	}
}
