/*
 * Defines the chart periods offered for scale charts: eight in ALL_PERIODS, from one day to three
 * years. Each pairs a standard time span with a short label that also serves as its display text.
 * The array order fixes the button order and makes index 1, one week, the fallback period.
 */
package trader.order.entry.scale;

import feature.company.fundamentals.types.ChartPeriod;

import solleza.settings.StandardPeriods;
import solleza.settings.TimeSpan;

class ScaleTimePeriod extends ChartPeriod {

    private static final ChartPeriod ONE_DAY = new PeriodScale(StandardPeriods.ONE_DAY, "1d");
    private static final ChartPeriod ONE_WEEK = new ScaleTimePeriod(StandardPeriods.ONE_WEEK, "1w");
    private static final ChartPeriod ONE_MONTH = new ScaleTimePeriod(StandardPeriods.ONE_MONTH, "1m");
    private static final ChartPeriod THREE_MONTHS = new ScaleTimePeriod(StandardPeriods.THREE_MONTHS, "3m");
    private static final ChartPeriod SIX_MONTHS = new ScaleTimePeriod(StandardPeriods.SIX_MONTHS, "6m");
    private static final ChartPeriod ONE_YEAR = new ScaleTimePeriod(StandardPeriods.ONE_YEAR, "1y");
    private static final ChartPeriod TWO_YEARS = new ScaleTimePeriod(StandardPeriods.TWO_YEARS, "2y");
    private static final ChartPeriod THREE_YEARS = new ScaleTimePeriod(StandardPeriods.THREE_YEARS, "3y");
    public static final ChartPeriod ALL_PERIODS[] = {
        ONE_DAY, ONE_WEEK, ONE_MONTH, THREE_MONTHS, SIX_MONTHS, ONE_YEAR, TWO_YEARS, THREE_YEARS
    };

    public ScaleTimePeriod(TimeSpan timePeriod, String displayName) {
        super(timePeriod, displayName);
    }

    @Override
    public String getDisplayText() {
        return super.getShortName();
    }

}
