package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import feature.company.events.data.CompanyEvent;
import feature.company.events.data.EventType;
import feature.company.fundamentals.types.ReportType;

/** One fundamentals report as the server sent it (its text). */
public class FundamentalsData {
	private final String text;
	private final List<ParseListener> parseListeners = new ArrayList<ParseListener>();

	public FundamentalsData(String text) {
		this.text = text == null ? "" : text;
	}

	/** The report as text for the given report type. */
	public String format(ReportType type) {
		return text;
	}

	public synchronized void addParseListener(ParseListener listener) {
		parseListeners.add(listener);
	}

	public synchronized void removeParseListener(ParseListener listener) {
		parseListeners.remove(listener);
	}

	/**
	 * The report parsed. A calendar report holds one event a line:
	 * "typeCode;typeName;yyyyMMdd;label;status". Lines that can't be read go to the parse listeners.
	 */
	public Document getDocument() {
		Document doc = new Document();
		for (String line : text.split("\r?\n")) {
			if (line.trim().length() == 0) {
				continue;
			}
			String[] f = line.split(";", -1);
			try {
				String d = f[2].trim();
				Calendar date = Calendar.getInstance();
				date.clear();
				date.set(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)) - 1,
						Integer.parseInt(d.substring(6, 8)));
				doc.calendar.events.add(new CompanyEvent(new EventType(Integer.parseInt(f[0].trim()), f[1]), date,
						f.length > 3 ? f[3] : "", f.length > 4 ? f[4] : ""));
			} catch (RuntimeException e) {
				FundamentalsMessage message = new FundamentalsMessage(line, "Unreadable calendar line");
				List<ParseListener> copy;
				synchronized (this) {
					copy = new ArrayList<ParseListener>(parseListeners);
				}
				for (ParseListener l : copy) {
					l.onMessage(message);
				}
			}
		}
		return doc;
	}

	/** A parsed report. */
	public static class Document {
		private final Calendar2 calendar = new Calendar2();

		public Calendar2 getCalendar() {
			return calendar;
		}
	}

	/** The calendar part of a report: its company events. */
	public static class Calendar2 {
		private final List<CompanyEvent> events = new ArrayList<CompanyEvent>();

		public List<CompanyEvent> getEvents() {
			return events;
		}
	}
}
