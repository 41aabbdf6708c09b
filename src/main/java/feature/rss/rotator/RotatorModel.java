package feature.rss.rotator;

/**
 * What a rotator panel shows: the entries in turn, and tasks run once entries are at hand.
 */
public interface RotatorModel {
	/** The next entry to show, or null when there is none. */
	RotatorEntry next();

	/** Runs the task now when the model is ready, else once it becomes ready. */
	void runWhenReady(RotatorTask task);
}
