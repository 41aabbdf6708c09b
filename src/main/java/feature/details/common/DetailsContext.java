package feature.details.common;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

/**
 * One pass of a detail tree over an order: the entries bound to it read the order through this
 * context until complete() lets them go.
 */
public class DetailsContext {
	private final FixOrder order;
	private final List<Binding> bound = new ArrayList<Binding>();

	/** An entry that reads its values through a context. */
	public interface Binding {
		void bind(DetailsContext context);
	}

	public DetailsContext(FixOrder order) {
		this.order = order;
	}

	public FixOrder getOrder() {
		return order;
	}

	/** Binds the entry to this pass. */
	public void attach(Binding entry) {
		bound.add(entry);
		entry.bind(this);
	}

	/** Ends the pass: every bound entry is released. */
	public void complete() {
		for (Binding entry : bound) {
			entry.bind(null);
		}
		bound.clear();
	}
}
