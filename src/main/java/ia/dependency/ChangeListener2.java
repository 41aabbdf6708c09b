package ia.dependency;

/**
 * Listener of a keyed data source: a value arrived (or changed) for a key, or the key failed.
 */
public interface ChangeListener2 {

	public void onUpdate(Object key, Object value);

	public void onError(Object key, String error);
}
