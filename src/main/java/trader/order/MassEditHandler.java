package trader.order;

import veldaren.massedit.MassEditJob;

/**
 * Told when the algo handling of an edited order was decided.
 */
public interface MassEditHandler {
	void update(MassEditJob job);

	default void accept(MassEditJob job) {
		update(job);
	}
}
