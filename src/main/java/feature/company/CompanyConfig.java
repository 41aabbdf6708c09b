package feature.company;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.company.events.data.CompanyEvent;

import jclient.TradingClient;

/**
 * Company-events settings of the session. Its static mode flag is read by the company classes:
 * only the plain default 0 is the normal path, and nothing sets it.
 * It also keeps the events last loaded for the calendar, the flags the user put on events, and the
 * event and alert last shown.
 */
public class CompanyConfig {
	public static int mode;

	private static final List storedEvents = new ArrayList();

	/** Earlier events first; undated events (unset date) last; same moment by label. */
	private static final Comparator BY_DATE = new Comparator() {
		public int compare(Object o1, Object o2) {
			CompanyEvent e1 = (CompanyEvent) o1;
			CompanyEvent e2 = (CompanyEvent) o2;
			long t1 = e1.getDate() == null ? Long.MAX_VALUE : e1.getDate().getTimeInMillis();
			long t2 = e2.getDate() == null ? Long.MAX_VALUE : e2.getDate().getTimeInMillis();
			if (t1 != t2) {
				return t1 < t2 ? -1 : 1;
			}
			String l1 = e1.getLabel() == null ? "" : e1.getLabel();
			String l2 = e2.getLabel() == null ? "" : e2.getLabel();
			return l1.compareTo(l2);
		}
	};

	private final Map flags = new HashMap();
	private CompanyEvent shownEvent;
	private Object shownAlert;

	static TradingClient getContext() {
		return TradingClient.getInstance();
	}

	public static void sortEvents(List events) {
		if (events != null) {
			Collections.sort(events, BY_DATE);
		}
	}

	/** Keeps the events of the last completed calendar load. */
	public static void storeEvents(List events) {
		synchronized (storedEvents) {
			storedEvents.clear();
			if (events != null) {
				storedEvents.addAll(events);
			}
		}
	}

	public static List getStoredEvents() {
		synchronized (storedEvents) {
			return new ArrayList(storedEvents);
		}
	}

	public synchronized Object findFlag(CompanyEvent event) {
		return flags.get(event);
	}

	public synchronized void setFlag(CompanyEvent event, Object flag) {
		if (flag == null) {
			flags.remove(event);
		} else {
			flags.put(event, flag);
		}
	}

	public synchronized void showEvent(CompanyEvent event) {
		shownEvent = event;
	}

	public synchronized CompanyEvent getShownEvent() {
		return shownEvent;
	}

	public synchronized void showAlert(Object alert) {
		shownAlert = alert;
	}

	public synchronized Object getShownAlert() {
		return shownAlert;
	}

	static javax.swing.JFrame getFrame(javax.swing.JFrame window) {
		return window;
	}

	static CompanyCalendarPanel getEventPanel(javax.swing.JFrame window) {
		return (CompanyCalendarPanel) window.getContentPane();
	}

	/** Titles the frame after the events it shows. */
	static void updateFrame(javax.swing.JFrame frame, List events) {
		frame.setTitle(trader.common.tag.TagLabels.WINDOW_TITLE.text() + " (" + events.size() + ")");
	}
}
