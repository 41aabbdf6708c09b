package feature.company.fundamentals.types;

import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import solleza.settings.TimePeriod;
import solleza.settings.TimeSpan;

/**
 * A chart period offered as a button: the time period the chart shows and its short name.
 */
public class ChartPeriod {
	/** No period chosen yet. */
	public static final ChartPeriod UNSET = new ChartPeriod((TimePeriod) null, "");

	private final TimePeriod timePeriod;
	private final String shortName;

	public ChartPeriod(TimePeriod timePeriod, String shortName) {
		this.timePeriod = timePeriod;
		this.shortName = shortName;
	}

	/** The span taken as a time period. */
	public ChartPeriod(TimeSpan span, String shortName) {
		this(new TimePeriod(shortName, span.getUnit(), span.getCount(), span.getMillis()), shortName);
	}

	public TimePeriod getTimePeriod() {
		return timePeriod;
	}

	public String getShortName() {
		return shortName;
	}

	public String getDisplayText() {
		return shortName;
	}

	public boolean isValid() {
		return timePeriod != null;
	}

	/** The selector group that switches the period's button on; always shown by default. */
	public SelectorGroup getSelectorGroup() {
		return SelectorGroups.ALWAYS;
	}

	@Override
	public String toString() {
		return getDisplayText();
	}
}
