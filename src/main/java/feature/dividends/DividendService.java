package feature.dividends;

import java.util.HashMap;
import java.util.Map;

import jclient.Contract2;

/** The dividend schedules of the session's contracts, by contract id. */
public class DividendService {
	private final Map<Integer, DerivedSchedule> schedules = new HashMap<Integer, DerivedSchedule>();

	public synchronized DerivedSchedule scheduleFor(Contract2 contract) {
		Integer key = Integer.valueOf(contract.getConid());
		DerivedSchedule s = schedules.get(key);
		if (s == null) {
			s = new DerivedSchedule(contract);
			schedules.put(key, s);
		}
		return s;
	}

	/** Hands the listener the expected dividends of the contract now, and again when they are published. */
	public void query(Contract2 contract, DividendListener listener) {
		DerivedSchedule s = scheduleFor(contract);
		s.addListener(listener);
		s.publish();
	}
}
