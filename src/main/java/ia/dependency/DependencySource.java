package ia.dependency;

/**
 * Something a dependency listener hears from: a dependency, chain or group.
 */
public interface DependencySource {

	public String getName();
}
