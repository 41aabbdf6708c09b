package jalvatra.api;

/**
 * Thrown when a what-if scenario can not be set up on a portfolio.
 */
public class IllegalScenarioException extends Exception {

	public IllegalScenarioException() {
		super();
	}

	public IllegalScenarioException(String message) {
		super(message);
	}
}
