package ia.dependency;

/**
 * The one branch all position dependencies share.
 */
public class SharedBranch extends DependencyBranch {

	private static final SharedBranch instance = new SharedBranch();

	private SharedBranch() {
		super("SharedBranch");
	}

	public static DependencyBranch get() {
		return instance;
	}
}
