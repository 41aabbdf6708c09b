package feature.company;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ContractRequest;
import jclient.OrderContext;

import pelbetec.selection.SelectionModel;

import veldaren.ProgressComponent;

/**
 * Opens the company events window of a contract: the calendar with the events loaded for it.
 */
public class CalendarView {

	/** Opens the window and asks the server for the contract's calendar report, which fills it. */
	public void show(OrderContext contract) {
		final CompanyCalendarPanel panel = new CompanyCalendarPanel(SelectionModel.DEFAULT, new ProgressComponent(),
				new ProgressComponent(), null);
		CompanyWindow window = new CompanyWindow(panel);
		window.window.setTitle(window.window.getTitle() + " " + contract.getDisplayName());
		window.window.pack();
		window.window.setLocationRelativeTo(null);
		window.window.setVisible(true);
		List requests = new ArrayList();
		requests.add(new ContractRequest(contract.getConId()));
		new CalendarDataLoader(requests, new CompanyInfoListener() {
			public void onLoaded(final List events) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						panel.setEvents(events);
					}
				});
			}

			public void onError() {
			}
		}, null).register(contract);
	}
}
