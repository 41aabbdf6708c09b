package feature.hedging;

/** A beta of a contract against its index, with its standard error; NA when there is none. */
public class BetaRange {
	public static final BetaRange NA = new BetaRange(Double.MAX_VALUE, Double.MAX_VALUE);

	private final double beta;
	private final double error;

	public BetaRange(double beta, double error) {
		this.beta = beta;
		this.error = error;
	}

	public double getBeta() {
		return beta;
	}

	public double getError() {
		return error;
	}
}
