package trader.common.buttons;

import javax.swing.event.ChangeListener;

/**
 * Whether a table (or section) shows all its rows, with notice of changes.
 */
public interface ExpandModel {
	boolean isExpanded();

	void setExpanded(boolean expanded);

	void addChangeListener(ChangeListener l);
}
