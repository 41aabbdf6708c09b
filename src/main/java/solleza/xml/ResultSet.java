/*
 * Turns a parsed reply into a list of events, walking the root's child elements in order. Bar
 * children become Bar objects and Trade children become Trade objects, while any other tag is
 * skipped.
 */
package solleza.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data of one reply: bars or trades, read from {@code <ResultSet id=".." end="true"><Bar .../></ResultSet>}.
 */
public class ResultSet {
	private final List events = new ArrayList();

	public List getEvents() {
		return events;
	}

	public void add(Event e) {
		events.add(e);
	}

	/** Reads the events of a result set document. */
	public static ResultSet parse(XmlDocument doc) {
		ResultSet rs = new ResultSet();
		for (Iterator it = doc.getChildren().iterator(); it.hasNext();) {
			// Each child is a two-element array from XmlDocument.getChildren: the tag name, then
			// its attribute map.
			Object[] child = (Object[]) it.next();
			Map a = (Map) child[1];
			String sym = (String) a.get("symbol");
			// A missing or unreadable time attribute becomes 0, because Query.parse catches the
			// failure.
			long time = Query.parse((String) a.get("time"));
			if ("Bar".equals(child[0])) {
				rs.add(new Bar(sym, time, num(a, "open"), num(a, "high"), num(a, "low"), num(a, "close"),
						a.get("volume") == null ? "0" : (String) a.get("volume"), num(a, "wap"), (int) num(a, "count")));
			} else if ("Trade".equals(child[0])) {
				rs.add(new Trade(sym, time, num(a, "price"), (long) num(a, "size"), (String) a.get("exchange")));
			}
		}
		return rs;
	}

	private static double num(Map a, String k) {
		Object v = a.get(k);
		// Missing attributes read as 0.0, but text that is not a number makes parseDouble throw
		// out of parse.
		return v == null ? 0.0 : Double.parseDouble((String) v);
	}

	public String toString() {
		return "ResultSet[" + events.size() + " events]";
	}
}
