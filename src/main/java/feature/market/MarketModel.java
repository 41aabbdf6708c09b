package feature.market;

import belvalio.DisplayType;

/** How a contract's market data is shown: as prices (NORMAL) or as a rate model. */
public interface MarketModel {
	DisplayType getDisplayType();
}
