/*
 * A column of the event tables that shows an event's date in a pattern, by default the day alone,
 * 80 wide. It sorts by the full moment in milliseconds, so two events on the same day still order
 * by time.
 */
package feature.company;

import java.text.SimpleDateFormat;
import java.util.Comparator;

import feature.company.events.data.CompanyEvent;
import feature.oats.table.column.AbstractIDColumn;

import jcolumn.sort.Sortable;

import ji18n.Language;

/** The day of an event; rows are ordered by the moment of their event. */
class DateColumn extends AbstractIDColumn {
	private final String pattern;

	DateColumn() {
		this("yyyy-MM-dd", 80);
	}

	DateColumn(String pattern, int width) {
		super(width);
		this.pattern = pattern;
	}

	public String getHeaderText() {
		return Language.translate("Date");
	}

	public Object getCellValue(Object row) {
		CompanyEvent event = (CompanyEvent) row;
		// A new formatter is built for each cell from pattern; an event without a date shows as
		// empty text.
		return event.getDate() == null ? "" : new SimpleDateFormat(pattern).format(event.getDate().getTime());
	}

	public Comparator comparator(Sortable table) {
		return new Comparator() {
			public int compare(Object a, Object b) {
				CompanyEvent e1 = (CompanyEvent) a;
				CompanyEvent e2 = (CompanyEvent) b;
				long t1 = e1.getDate() == null ? Long.MAX_VALUE : e1.getDate().getTimeInMillis();
				long t2 = e2.getDate() == null ? Long.MAX_VALUE : e2.getDate().getTimeInMillis();
				// Undated events count as Long.MAX_VALUE, so they sort after every dated event and
				// equal to one another.
				return t1 < t2 ? -1 : t1 == t2 ? 0 : 1;
			}
		};
	}
}
