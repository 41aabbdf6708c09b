/*
 * Orders company events by whether CompanyConfig.findFlag returns a flag for them;
 * Boolean.compareTo puts unflagged events before flagged ones in ascending order, and two events
 * with the same flag state compare as equal.
 */
package feature.company;

import feature.company.events.data.CompanyEvent;

import java.util.Comparator;

import jclient.TradingClient;

class EventFlagComparator implements Comparator
{
	final StatusColumn column;

	EventFlagComparator(final StatusColumn column) {
		this.column = column;
	}

	public int compareFlags(final CompanyEvent record1, final CompanyEvent record2) {
		final Boolean value1 = (TradingClient.getInstance().getServices().getCompanyConfig().findFlag(record1) != null) ? Boolean.TRUE : Boolean.FALSE;
		final Boolean value2 = (TradingClient.getInstance().getServices().getCompanyConfig().findFlag(record2) != null) ? Boolean.TRUE : Boolean.FALSE;
		return value1.compareTo(value2);
	}

	public int compare(final Object o, final Object o2) {
		return this.compareFlags((CompanyEvent)o, (CompanyEvent)o2);
	}
}
