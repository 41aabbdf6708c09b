package feature.company;

import java.util.Comparator;

import feature.company.events.data.CompanyEvent;
import feature.oats.table.column.AbstractIDColumn;

import jcolumn.sort.Sortable;

import ji18n.Language;

/** The status of an event; rows are ordered by whether the user flagged their event. */
class StatusColumn extends AbstractIDColumn {
	StatusColumn() {
		super(80);
	}

	public String getHeaderText() {
		return Language.translate("Status");
	}

	public Object getCellValue(Object row) {
		return ((CompanyEvent) row).getStatus();
	}

	public Comparator comparator(Sortable table) {
		return new EventFlagComparator(this);
	}
}
