/*
 * Table column that shows each event's type as text under the translated header "Type".
 */
package feature.company;

import feature.company.events.data.CompanyEvent;
import feature.oats.table.column.AbstractIDColumn;

import ji18n.Language;

/** The kind of an event. */
class TypeColumn extends AbstractIDColumn {
	TypeColumn() {
		super(80);
	}

	public String getHeaderText() {
		return Language.translate("Type");
	}

	public Object getCellValue(Object row) {
		CompanyEvent event = (CompanyEvent) row;
		// An event without a type gets an empty cell rather than a NullPointerException.
		return event.getType() == null ? "" : event.getType().toString();
	}
}
