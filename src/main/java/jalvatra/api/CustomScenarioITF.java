package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

/**
 * A what-if scenario supplied by the client: the values to apply to underlying prices, option
 * volatilities and exercise prices, and an optional model date.
 */
public interface CustomScenarioITF {

	public String getScenarioId();

	/**
	 * @return the date the model is evaluated at, or null for today
	 */
	public Expiry getModelDate();

	public ScenarioScalar getUnderlyingPriceForConid(ContractID underlyingId);

	public ScenarioScalar getOptionVolatilityForExpiry(ContractID optionId, Expiry expiry);

	public ScenarioScalar getExercisePriceForConid(ContractID optionId, Expiry expiry);
}
