package calvarel;

/**
 * Trading hooks the portfolio analysis uses to create hedge orders.
 */
public interface IaTraderIf {

	/**
	 * Why a hedge order could not be created, as reported through
	 * {@link RiskNavAdapterIf#reportHedgeOrderCreationError}.
	 */
	public enum HedgeOrderErrorCode {
		INVALID_CONTRACT, INVALID_QUANTITY, SUBMIT_FAILED
	}
}
