/*
 * Builds a JToolTip per value. For a CompanyEvent it is an HTML block with the label in bold, then
 * the kind, date and status on separate lines, each line only when present.
 */
package feature.company;

import java.text.SimpleDateFormat;

import javax.swing.JComponent;
import javax.swing.JToolTip;

import feature.company.events.data.CompanyEvent;
import feature.company.events.data.UndatedEvent;

import feature.ui.TipRenderer;

/**
 * Tooltip of an event table cell: the event's label, kind, date and status; any other value shows
 * its text.
 */
class EventTipRenderer implements TipRenderer {
	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public JComponent getTipComponent(Object value) {
		// A null value gets no tooltip at all.
		if (value == null) {
			return null;
		}
		JToolTip tip = new JToolTip();
		tip.setTipText(textOf(value));
		return tip;
	}

	static String textOf(Object value) {
		if (!(value instanceof CompanyEvent)) {
			// A value that is not an event shows its toString text, not HTML.
			return value.toString();
		}
		CompanyEvent event = (CompanyEvent) value;
		// Example: label "Earnings", no kind, no date and an empty status give
		// "<html><b>Earnings</b></html>".
		StringBuffer buf = new StringBuffer("<html><b>");
		buf.append(event.getLabel() == null ? "" : event.getLabel()).append("</b>");
		if (event.getType() != null) {
			buf.append("<br>").append(event.getType().getName());
		}
		// Undated events and events with a null date leave the date line out.
		if (!(event instanceof UndatedEvent) && event.getDate() != null) {
			buf.append("<br>").append(FORMAT.format(event.getDate().getTime()));
		}
		if (event.getStatus() != null && event.getStatus().length() > 0) {
			buf.append("<br>").append(event.getStatus());
		}
		return buf.append("</html>").toString();
	}
}
