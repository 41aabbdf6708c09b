package trader.common.buttons;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import trader.common.Icons;

/**
 * PropertyChangeListener on expansion state
 * Ensures that the button has the correct icon adn
 * toolTipText
 *
 */

class ExpandedPropertyListener implements PropertyChangeListener {

	/**
	 * @param view
	 */
	ExpandedPropertyListener(ExpandButton view) {
		this.view = view;
	}
	
	/**
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		boolean expanded = true;
		// Only the "table_expanded" property matters; this key must match the one
		// ExpandedValueSync writes.
		if( !"table_expanded".equals( evt.getPropertyName())) {
			return;
		}
		// The new value must be a Boolean; a null value here throws.
		expanded = ((Boolean)evt.getNewValue()).booleanValue();
		// The collapse icon shows while expanded and the expand icon while collapsed, each with
		// the matching tooltip.
		view.setExpandIcon( expanded ? Icons.COLLAPSE_SMALL : Icons.EXPAND);
		view.setToolTipText( expanded? ExpandButton.expandedTooltipOf(view) : ExpandButton.collapsedTooltipOf(view));
		view.repaint();
	}

	final ExpandButton view;
}
