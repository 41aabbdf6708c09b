package norrivio;

/**
 * Raised when an attribute's value cannot be written into an order message.
 */
public class AttributeException extends Exception {

	public AttributeException(String message) {
		super(message);
	}
}
