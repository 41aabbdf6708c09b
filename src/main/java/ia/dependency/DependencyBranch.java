package ia.dependency;

/**
 * A dependency that several others attach to and start together; it is satisfied as soon as it
 * is started.
 */
public class DependencyBranch extends Dependency {

	private final String name;

	public DependencyBranch(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	protected void start() {
		fireSatisfied();
	}
}
