package feature.market.efp;

import belvalio.DisplayType;

import feature.dividends.DividendSchedule;
import feature.market.MarketModel;

/** A future shown as a rate: its display type and the dividends expected until its expiry. */
public class RateModel implements MarketModel {
	private final DisplayType displayType;
	private DividendSchedule dividends;
	private boolean disposed;

	RateModel(DisplayType displayType) {
		this.displayType = displayType;
	}

	/** Rates show with four decimals, and as a secondary value with two. */
	private static final RateFormat PRIMARY = new RateFormat(4);
	private static final RateFormat SECONDARY = new RateFormat(2);

	public RateFormat getPrimaryFormat() {
		return PRIMARY;
	}

	public RateFormat getSecondaryFormat() {
		return SECONDARY;
	}

	public DisplayType getDisplayType() {
		return displayType;
	}

	/** The dividend schedule of the future's underlying, or null while none is known. */
	public DividendSchedule getDividendSchedule() {
		return disposed ? null : dividends;
	}

	void setDividendSchedule(DividendSchedule dividends) {
		this.dividends = dividends;
	}

	public void dispose() {
		disposed = true;
		dividends = null;
	}
}
