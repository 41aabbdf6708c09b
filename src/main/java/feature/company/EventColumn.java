/*
 * A column of the event tables, 160 wide and headed by the translated "Event", that shows each
 * event's label; every row must be a CompanyEvent.
 */
package feature.company;

import feature.company.events.data.CompanyEvent;
import feature.oats.table.column.AbstractIDColumn;

import ji18n.Language;

/** The label of an event. */
class EventColumn extends AbstractIDColumn {
	EventColumn() {
		super(160);
	}

	public String getHeaderText() {
		return Language.translate("Event");
	}

	public Object getCellValue(Object row) {
		return ((CompanyEvent) row).getLabel();
	}
}
