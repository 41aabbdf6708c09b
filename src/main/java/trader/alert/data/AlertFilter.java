package trader.alert.data;

/**
 * Picks alerts out of a list.
 */
public interface AlertFilter {
	boolean matches(Alert alert);
}
