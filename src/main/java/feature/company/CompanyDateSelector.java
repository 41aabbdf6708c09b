/*
 * A date picker that forwards every date change to the owning panel's date sync, marks days on
 * which the panel's active table has an event, and hides its header.
 */
package feature.company;

/**
 * Custom date selector to override DatePicker date evaluation method
 * 
 */
class CompanyDateSelector extends feature.date.DatePicker {
	final CompanyCalendarPanel owner;

	CompanyDateSelector(CompanyCalendarPanel companyCalendarPanel) {
		super();
		owner = companyCalendarPanel;
	}

	@Override
	protected void onDateChanged() {
		CompanyCalendarPanel.syncDates(owner);
	}

	@Override
	protected boolean isMarked(int year, int month, int day) {
		return CompanyCalendarPanel.activeTableOf(owner).hasEventOn(year, month, day);
	}

	@Override
	protected boolean isHeaderVisible() {
		return false;
	}
}
