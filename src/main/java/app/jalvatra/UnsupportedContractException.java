package app.jalvatra;

/**
 * A contract the risk feed can not compute risk for.
 */
public class UnsupportedContractException extends RuntimeException {

	public UnsupportedContractException(String message) {
		super(message);
	}
}
