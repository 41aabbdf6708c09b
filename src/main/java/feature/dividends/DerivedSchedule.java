package feature.dividends;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

/**
 * The expected dividends of one contract as the session knows them; publish() hands them to the
 * listeners of the contract.
 */
public class DerivedSchedule {
	private final Contract2 contract;
	private final List<DividendPayment> payments = new ArrayList<DividendPayment>();
	private final List<DividendListener> listeners = new ArrayList<DividendListener>();

	DerivedSchedule(Contract2 contract) {
		this.contract = contract;
	}

	public synchronized void add(DividendPayment payment) {
		payments.add(payment);
	}

	synchronized void addListener(DividendListener listener) {
		listeners.add(listener);
	}

	public void publish() {
		List<DividendListener> to;
		List<DividendPayment> copy;
		synchronized (this) {
			to = new ArrayList<DividendListener>(listeners);
			copy = new ArrayList<DividendPayment>(payments);
		}
		for (DividendListener l : to) {
			l.onDividends(contract, copy);
		}
	}
}
