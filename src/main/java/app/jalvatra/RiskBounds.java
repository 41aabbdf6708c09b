package app.jalvatra;

/**
 * Holds risk bound values for a price feeder
 */
class RiskBounds {
	/**
	 * All values stay 0.0 until they are assigned. The owner never changes.
	 */
	double low;
	double mid;
	double high;
	double span;
	final PriceFeeder owner;
	
	RiskBounds(PriceFeeder owner) {
		this.owner = owner;
	}
}
