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
