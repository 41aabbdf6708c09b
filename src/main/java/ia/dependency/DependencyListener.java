package ia.dependency;

/**
 * Told when a dependency is satisfied or has failed.
 */
public interface DependencyListener {

	public void onSatisfied(DependencySource source);

	public void onFailed(DependencySource source, String message);
}
