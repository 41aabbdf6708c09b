/*
 * Removes a property-change listener from a container's "ancestor" property when refreshed. This
 * lets an earlier registration be undone through the Refreshable callback.
 */
package trader.common;

import java.awt.Container;
import java.beans.PropertyChangeListener;

class AncestorListenerRemover implements Refreshable {

	AncestorListenerRemover(Container ctn, PropertyChangeListener pcl) {
		container = ctn;
		listener = pcl;
	}

	public void refresh() {
		container.removePropertyChangeListener("ancestor", listener);
	}

	final Container container;
	final PropertyChangeListener listener;
}
