/*
 * Creates the borderless, unfocusable header button that toggles an ExpandModel through an
 * ExpandAction, taking its first icon and tooltip from the action's state and then registering an
 * ExpandedPropertyListener on the action. Both create methods share one path: the ExpandableModel
 * overload adapts that model to ExpandModel and calls the other.
 */
package trader.common.buttons;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.event.ChangeListener;

import jtable.expandable.ExpandableModel;

import trader.common.IconSet;
import trader.common.Icons;
import trader.common.tag.TagLabels;

/**
 * The small header button that expands or collapses a table. Its icon and tooltip follow the
 * model's state.
 */
public class ExpandButton extends JButton {
	private static final long serialVersionUID = 1L;
	private final String expandedTooltip;
	private final String collapsedTooltip;

	ExpandButton(ExpandAction action, String expandedTooltip, String collapsedTooltip) {
		super(action);
		this.expandedTooltip = expandedTooltip;
		this.collapsedTooltip = collapsedTooltip;
		setText(null);
		setMargin(new Insets(0, 0, 0, 0));
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusable(false);
		boolean expanded = action.isExpanded();
		// An expanded model shows the collapse icon, since a click would collapse it.
		setExpandIcon(expanded ? Icons.COLLAPSE_SMALL : Icons.EXPAND);
		// Both create paths pass null for the collapsed tooltip, so a collapsed button shows none.
		setToolTipText(expanded ? expandedTooltip : collapsedTooltip);
		action.addPropertyChangeListener(new ExpandedPropertyListener(this));
	}

	public static ExpandButton create(ExpandModel model) {
		return new ExpandButton(new ExpandAction(model), TagLabels.EXPANDED_HINT.getText(), null);
	}

	/** The button of an expandable table model. */
	public static ExpandButton create(final ExpandableModel model) {
		return create(new ExpandModel() {
			public boolean isExpanded() {
				return model.isExpanded();
			}

			public void setExpanded(boolean expanded) {
				model.setExpanded(expanded);
			}

			public void addChangeListener(ChangeListener l) {
				model.addChangeListener(l);
			}
		});
	}

	/**
	 * Sets the normal and rollover icons together from one set.
	 */
	void setExpandIcon(IconSet icons) {
		setIcon(icons.getIcon());
		setRolloverIcon(icons.getRolloverIcon());
	}

	static String expandedTooltipOf(ExpandButton button) {
		return button.expandedTooltip;
	}

	static String collapsedTooltipOf(ExpandButton button) {
		return button.collapsedTooltip;
	}
}
