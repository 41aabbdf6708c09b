package ia.dependency;

/**
 * Life cycle of a dependency: not started, waiting, satisfied or failed.
 */
public enum DependencyState {
	INITIAL, STARTED, SATISFIED, FAILED
}
