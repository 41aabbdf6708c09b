package trader.order;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

/**
 * The child orders made for a parent during one request, in the order they were made.
 */
public class ChildCreationInfo {
	private final List<FixOrder> children = new ArrayList<FixOrder>();

	public synchronized void add(FixOrder child) {
		if (child != null)
			children.add(child);
	}

	public synchronized List<FixOrder> getChildren() {
		return new ArrayList<FixOrder>(children);
	}
}
