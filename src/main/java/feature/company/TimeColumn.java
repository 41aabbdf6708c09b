package feature.company;

import ji18n.Language;

/** The time of day of an event; rows are ordered by the moment of their event. */
class TimeColumn extends DateColumn {
	TimeColumn() {
		super("HH:mm z", 70);
	}

	public String getHeaderText() {
		return Language.translate("Time");
	}
}
