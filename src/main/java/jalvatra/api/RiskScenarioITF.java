package jalvatra.api;

/**
 * One risk scenario (a price, volatility or rate shift) identified by its integer id.
 */
public interface RiskScenarioITF extends AttributeExtendableITF {

	public int getScenarioId();

	public ScenarioType getScenarioType();
}
