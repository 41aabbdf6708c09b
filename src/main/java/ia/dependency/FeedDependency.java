package ia.dependency;

/**
 * Waits for the value of one key of a provider: satisfied once the provider has a value for the
 * key (or the dependency the provider builds for it is satisfied), failed when the provider says so.
 */
public class FeedDependency extends Dependency {

	private final DependencyProvider provider;
	private final Object key;

	FeedDependency(DependencyProvider provider, Object key) {
		this.provider = provider;
		this.key = key;
	}

	public Object getKey() {
		return key;
	}

	public String getName() {
		return provider.getClass().getName() + " " + key;
	}

	protected void start() {
		if (provider.getValue(key) != null) {
			fireSatisfied();
			return;
		}
		Dependency built = provider.createDependency(key);
		if (built != null) {
			built.addListener(this);
		} else {
			provider.request(key);
		}
	}

	/**
	 * Called by the provider when the key's value arrived.
	 */
	void valueArrived() {
		if (getState() != DependencyState.SATISFIED) {
			fireSatisfied();
		}
	}

	void valueFailed(String message) {
		onFailed(this, message);
	}
}
