package brabeto;

/**
 * Told when the risk of a position changed.
 */
public interface RiskContext {

	public void riskChanged(PositionEntry position);
}
