package feature.rss.rotator;

/**
 * A task a rotator model runs once its entries are ready.
 */
public interface RotatorTask {
	void run();
}
