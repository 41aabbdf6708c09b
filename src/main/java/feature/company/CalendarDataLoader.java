/*
 * Gathers calendar events for a batch of contract requests and hands over the whole list once
 * every request is answered. register records an order context and asks the fundamentals service
 * for a CALENDAR report, with this loader as listener. Data and update callbacks go to load, which
 * clears the matching pending entries and stamps each event with the contract of the order
 * registered under the same conId. Failures go to fail, which only clears entries. Because load
 * finds the order by conId, register for an order must come before its report.
 */
package feature.company;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import feature.company.events.data.CompanyEvent;
import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.ParseListener;
import feature.company.fundamentals.types.ReportType;

import jclient.ContractRequest;
import jclient.OrderContext;

import veldaren.ProgressComponent;

import jutils.Log;

import optionmodel.order.ContractRef;

/**
 * Loader of the fundamentals calendar data
 *
 */
class CalendarDataLoader implements FundamentalsListener, FundamentalsView {
	/**
	 * Events from every answered request, only ever appended to, so publish hands over the whole
	 * batch.
	 */
	private final List loaded = new ArrayList();
	/**
	 * Requests still awaiting an answer, and the lock for load and fail; it only shrinks, so the
	 * listener fires at most once.
	 */
	private final List pendingRequests;
	private final CompanyInfoListener listener;
	private final ParseListener dataListener = new FundamentalsDataListener(this);
	/**
	 * Registered order contexts, searched by conId in findOrder.
	 */
	private final List openOrders = new ArrayList();
	private ProgressComponent progress;
	
	/**
	 * Copies the list so removals leave the caller's list alone; with five requests the progress
	 * maximum is 5.
	 */
	CalendarDataLoader(List requests, CompanyInfoListener loadListener, ProgressComponent progressBar) {
		pendingRequests = new ArrayList(requests);
		listener = loadListener;
		progress = progressBar;
		if (progress != null) {
			progress.getProgressBar().setMaximum(pendingRequests.size());
		}
	}
	
	private void load(ContractRequest request, FundamentalsData report) {
		synchronized (pendingRequests) {
			// Register a listener for the parsed report data
			report.addParseListener(dataListener);
			// Empty means every request was already answered, so a late response is only logged.
			if (pendingRequests.isEmpty()) {
				// No such request
				Log.error("Unexpected response");
			} else if (removePending(request)) {
				// Remove pendingRequests request
				List events = new ArrayList();
				// Copy the events
				events.addAll(report.getDocument().getCalendar().getEvents());
				// Find the order context for this request
				OrderContext open = findOrder(request);
				// Attach the contract to each event
				Iterator iter = events.iterator();
				while (iter.hasNext()) {
					CompanyEvent event = (CompanyEvent) iter.next();
					// Each event gets a new ContractRef built from the contract of the order
					// registered for this conId.
					event.setContract(new ContractRef(open.getContract()));
				}
				loaded.addAll(events);
				publish();
			}
			// Un-register dataListener
			report.removeParseListener(dataListener);
		}
	}

	/**
	 * Linear search for the first order with the request's conId; null when none was registered.
	 */
	private OrderContext findOrder(ContractRequest request) {
		for (Iterator iter = openOrders.iterator(); iter.hasNext();) {
			OrderContext order = (OrderContext) iter.next();
			if (order.getConId() == request.getConId()) {
				return order;
			}
		}
		return null;
	}

	/**
	 * Clears matching entries without adding events, so a failed contract still counts toward
	 * completion.
	 */
	void fail(ContractRequest request) {
		Log.warn("Company calendar request is failed: " + request.getConId());

		synchronized (pendingRequests) {
			if (!pendingRequests.isEmpty()) {
				removePending(request);
				publish();
			} else {
				Log.error("Unexpected response");
			}
		}
	}

	/**
	 * An order already listed (by equals) is not requested again.
	 */
	void register(OrderContext order) {
		if (openOrders.contains(order)) {
			return;
		}		
		openOrders.add(order);
		
		CompanyConfig.getContext().getServices().getFundamentals().request(order.getContractKey(),
				ReportType.CALENDAR, this);
	}

	/**
	 * Stores the events and notifies only when nothing is pending.
	 */
	private void publish() {
		if (pendingRequests.isEmpty()) {
			CompanyConfig.storeEvents(loaded);
			listener.onLoaded(loaded);
		}
	}

	/** Returns whether any pending entry matched. */
	private boolean removePending(ContractRequest request) {
		boolean removed = false;
		Iterator iter = pendingRequests.iterator();
		// Matches on conId or linked conId, so one answer can clear several entries.
		while (iter.hasNext()) {
			ContractRequest requestEntry = (ContractRequest) iter.next();
			// Check the request id and remove from the queue
			if ((requestEntry.getConId() == request.getConId())
					|| requestEntry.getLinkedConId() == request.getConId()) {
				iter.remove();
				removed = true;
			}
		}
		// Shows the answered count: maximum 5 with 3 pending gives 2.
		if (progress != null) {
			progress.getProgressBar().setValue(progress.getProgressBar().getMaximum()
					- pendingRequests.size());
		}
		return removed;
	}

	public void onDataReceived(ContractRequest request, ReportType type,
			FundamentalsData report) {
		load(request, report);
	}

	public void onRequestFailed(ContractRequest request, ReportType type,
			String reason) {
		fail(request);
	}

	public void onRequestRejected(ContractRequest request, ReportType type,
			String reason) {
		fail(request);
	}

	/**
	 * Updates take the same path as first data.
	 */
	public void onDataUpdated(ContractRequest request, ReportType type,
			FundamentalsData report) {
		load(request, report);
	}
};
