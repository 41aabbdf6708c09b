package feature.integratedticket.marketdepth;

/** A row of a market depth table: one price level and its size. */
public interface MarketDepthRow {
	double getPrice();

	int getSize();
}
