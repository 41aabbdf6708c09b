package feature.company;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.OrderContext;

import pelbetec.selection.SelectionModel;

import veldaren.ProgressComponent;

import feature.company.events.data.CompanyEvent;

/**
 * Opens the company events window of a contract: the calendar with the events loaded for it.
 */
public class CalendarView {

	public void show(OrderContext contract) {
		List events = new ArrayList();
		for (Iterator it = CompanyConfig.getStoredEvents().iterator(); it.hasNext();) {
			CompanyEvent event = (CompanyEvent) it.next();
			if (event.getInstrument() != null && event.getInstrument().getId() == contract.getConId()) {
				events.add(event);
			}
		}
		CompanyCalendarPanel panel = new CompanyCalendarPanel(SelectionModel.DEFAULT, new ProgressComponent(),
				new ProgressComponent(), null);
		panel.setEvents(events);
		CompanyWindow window = new CompanyWindow(panel);
		window.window.setTitle(window.window.getTitle() + " " + contract.getDisplayName());
		window.window.pack();
		window.window.setLocationRelativeTo(null);
		window.window.setVisible(true);
	}
}
