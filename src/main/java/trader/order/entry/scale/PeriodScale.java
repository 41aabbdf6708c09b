/*
 * A time-period scale whose isValid always returns true, so any period and argument string pass.
 */
package trader.order.entry.scale;

import solleza.settings.TimeSpan;

class PeriodScale extends ScaleTimePeriod {
	PeriodScale(TimeSpan period, String arguments) {
		super(period, arguments);
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
