/*
 * Declares the named, typed descriptors for the figures a risk measure can carry, and the default
 * sets saying which of them apply to each asset kind. Every figure is a Double except BASE_DATE,
 * which is an Expiry.
 */
package jalvatra.api;

import com.ib.jolt.ref.time.Expiry;

/**
 * Descriptors of the figures a risk measure carries, and the default sets per asset kind.
 */
public class RiskMeasureDescriptors {

	/**
	 * SimuRiskMeasure fills this as price times delta, so a price of 100 with a delta of 0.5 gives
	 * 50.
	 */
	public static final ExtendedAttributeDescriptor EXPOSURE = new ExtendedAttributeDescriptor("EXPOSURE", Double.class);
	public static final ExtendedAttributeDescriptor DELTA = new ExtendedAttributeDescriptor("DELTA", Double.class);
	public static final ExtendedAttributeDescriptor GAMMA = new ExtendedAttributeDescriptor("GAMMA", Double.class);
	public static final ExtendedAttributeDescriptor THETA = new ExtendedAttributeDescriptor("THETA", Double.class);
	public static final ExtendedAttributeDescriptor VEGA = new ExtendedAttributeDescriptor("VEGA", Double.class);
	public static final ExtendedAttributeDescriptor RHO = new ExtendedAttributeDescriptor("RHO", Double.class);
	public static final ExtendedAttributeDescriptor FUGIT = new ExtendedAttributeDescriptor("FUGIT", Double.class);
	public static final ExtendedAttributeDescriptor IMPLIED_VOLATILITY = new ExtendedAttributeDescriptor("IMPLIED_VOLATILITY", Double.class);
	public static final ExtendedAttributeDescriptor HISTORICAL_VOLATILITY = new ExtendedAttributeDescriptor("HISTORICAL_VOLATILITY", Double.class);
	public static final ExtendedAttributeDescriptor LEVERAGE_RETURN_FACTOR = new ExtendedAttributeDescriptor("LEVERAGE_RETURN_FACTOR", Double.class);
	public static final ExtendedAttributeDescriptor BASE_DATE = new ExtendedAttributeDescriptor("BASE_DATE", Expiry.class);

	/** Stocks, cash and baskets: linear instruments. */
	public static final ExtendedAttributeDescriptor[] DEFAULT_STK_EAD = { EXPOSURE, DELTA, HISTORICAL_VOLATILITY, LEVERAGE_RETURN_FACTOR };
	/**
	 * Equity indexes carry the same four figures as stocks, in the same order.
	 */
	public static final ExtendedAttributeDescriptor[] DEFAULT_EQUITY_IND_EAD = { EXPOSURE, DELTA, HISTORICAL_VOLATILITY, LEVERAGE_RETURN_FACTOR };
	/**
	 * Futures add gamma, theta, rho, fugit and the base date, and carry neither vega nor any
	 * volatility.
	 */
	public static final ExtendedAttributeDescriptor[] DEFAULT_FUT_EAD = { EXPOSURE, DELTA, GAMMA, THETA, RHO, FUGIT, BASE_DATE };
	/**
	 * Options carry the seven futures descriptors plus vega and implied volatility, nine in all,
	 * but no historical volatility or leverage return factor.
	 */
	public static final ExtendedAttributeDescriptor[] DEFAULT_OPT_EAD = { EXPOSURE, DELTA, GAMMA, THETA, VEGA, RHO, FUGIT, IMPLIED_VOLATILITY, BASE_DATE };
}
