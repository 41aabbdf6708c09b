package feature.market.efp;

import java.util.GregorianCalendar;

import jclient.Contract2;

/** Dates of EFP rates: today and the expiry of a future, both at midnight. */
public final class EfpDates {
	private EfpDates() {
	}

	public static GregorianCalendar today() {
		GregorianCalendar c = new GregorianCalendar();
		c.set(GregorianCalendar.HOUR_OF_DAY, 0);
		c.set(GregorianCalendar.MINUTE, 0);
		c.set(GregorianCalendar.SECOND, 0);
		c.set(GregorianCalendar.MILLISECOND, 0);
		return c;
	}

	/** The contract's expiry (yyyyMMdd), or null when it has none. */
	public static GregorianCalendar getExpiry(Contract2 contract) {
		String e = contract == null ? null : contract.getExpiry();
		if (e == null || e.length() < 8) {
			return null;
		}
		try {
			return new GregorianCalendar(Integer.parseInt(e.substring(0, 4)), Integer.parseInt(e.substring(4, 6)) - 1,
					Integer.parseInt(e.substring(6, 8)));
		} catch (NumberFormatException ex) {
			return null;
		}
	}
}
