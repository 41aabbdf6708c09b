package feature.dividends;

import optionmodel.Expiry;

/** One expected dividend: amount, ex-date, pay date (may be null) and whether it is a special one. */
public class DividendPayment {
	private final double amount;
	private final Expiry exDate;
	private final Expiry payDate;
	private final boolean special;

	public DividendPayment(double amount, Expiry exDate, Expiry payDate, boolean special) {
		this.amount = amount;
		this.exDate = exDate;
		this.payDate = payDate;
		this.special = special;
	}

	public String toString() {
		return amount + " ex " + exDate.cal().getTime() + (payDate == null ? "" : " paid " + payDate.cal().getTime())
				+ (special ? " (special)" : "");
	}
}
