package feature.company.events.data;

import java.util.Calendar;

import optionmodel.order.ContractRef;

/**
 * One event of a company calendar: its kind, when it happens, its label and status, and the
 * contract it belongs to (set once the calendar report of that contract is loaded).
 */
public class CompanyEvent {
	private final EventType type;
	private final Calendar date;
	private final String label;
	private final String status;
	private ContractRef instrument;

	public CompanyEvent(EventType type, Calendar date, String label, String status) {
		this.type = type;
		this.date = date;
		this.label = label;
		this.status = status;
	}

	public EventType getType() {
		return type;
	}

	/** The moment of the event. */
	public Calendar getDate() {
		return date;
	}

	/** A copy of the moment of the event, for callers that move it. */
	public Calendar getCalendar() {
		return (Calendar) date.clone();
	}

	public String getLabel() {
		return label;
	}

	public String getStatus() {
		return status;
	}

	public ContractRef getInstrument() {
		return instrument;
	}

	public void setContract(ContractRef contract) {
		this.instrument = contract;
	}

	public String toString() {
		return label + " " + type + " " + (date == null ? "" : date.getTime().toString());
	}
}
