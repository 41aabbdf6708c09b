package feature.dividends;

import java.util.Calendar;

/**
 * The expected dividends of a stock (ex-dates and amounts) against its price.
 */
public class DividendSchedule {
	private final Calendar[] exDates;
	private final double[] amounts;
	private final double price;

	public DividendSchedule(Calendar[] exDates, double[] amounts, double price) {
		this.exDates = exDates.clone();
		this.amounts = amounts.clone();
		this.price = price;
	}

	/**
	 * The dividends going ex after start up to end, as a fraction of the price; annualized scales
	 * it to a year. Double.MAX_VALUE when there is no price or no end.
	 */
	public double computeYield(Calendar start, Calendar end, boolean annualized) {
		if (price <= 0 || start == null || end == null) {
			return Double.MAX_VALUE;
		}
		double sum = 0;
		for (int i = 0; i < exDates.length; i++) {
			if (exDates[i].after(start) && !exDates[i].after(end)) {
				sum += amounts[i];
			}
		}
		double yield = sum / price;
		if (annualized) {
			long days = (end.getTimeInMillis() - start.getTimeInMillis()) / (24L * 60 * 60 * 1000);
			yield = days > 0 ? yield * 365 / days : Double.MAX_VALUE;
		}
		return yield;
	}
}
