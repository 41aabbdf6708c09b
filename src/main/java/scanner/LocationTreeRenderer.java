/*
 * Draws each tree node as one shared checkbox that shows a Location's name, availability,
 * permission, checked, editable and highlight state. Nodes with no Location user object keep the
 * default label from the superclass. When ScannerListItem.strictChecks is set, most of these steps
 * are skipped and the tooltip is set to the unavailable text on every call.
 */
package scanner;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import jutils.UIColors;

import trader.common.tag.TagLabels;

class LocationTreeRenderer
		extends DefaultTreeCellRenderer
{
	/**
	 * One checkbox is reused for every row. Each call overwrites its properties, so any property a
	 * path leaves unset keeps the value from the previously drawn row.
	 */
	private JCheckBox checkBox = new JCheckBox();

	public Component getTreeCellRendererComponent( JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus)
	{
		boolean strict = ScannerListItem.strictChecks;
		// The default label is still configured first so that its font, background and foreground
		// can be copied onto the checkbox.
		Component c = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
				row, hasFocus);
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		String text = node.toString();
		Object userObject = node.getUserObject();
		if ( !strict)
		{
			if ( userObject == null)
				return c;
		}
		if ( !strict)
		{
			if ( !(userObject instanceof Location))
				return c;
		}
		Location location = (Location) userObject;
		boolean enabled = location.isAvailable();
		if ( !strict)
		{
			// A location counts as enabled only when it is both available and allowed.
			enabled = enabled && location.isAllowed();
		}
		boolean selectable = location.isChecked();
		if ( !strict)
		{
			// The tick is shown only for enabled locations, so a checked but unavailable location
			// is drawn unticked.
			selectable = selectable && enabled;
		}
		checkBox.setText( text);
		Color bgColor = c.getBackground();
		if ( !strict)
		{
			checkBox.setFont( c.getFont());
			bgColor = location.isHighlighted() ? UIColors.HIGHLIGHT_BACKGROUND : c.getBackground();
		}
		checkBox.setBackground( bgColor);
		boolean energized = location.isEditable();
		if ( !strict)
		{
			energized = energized && enabled;
		}
		checkBox.setEnabled( energized);
		if ( !strict)
		{
			checkBox.setSelected( selectable);
			// Only enabled rows get a foreground colour and a cleared tooltip. Disabled rows keep
			// the previous foreground and show the unavailable tooltip instead.
			if ( enabled)
			{
				Color fgColor = location.isHighlighted() ? UIColors.HIGHLIGHT_FOREGROUND : c.getForeground();
				checkBox.setForeground( fgColor);
				checkBox.setToolTipText( null);
			}
			else
				checkBox.setToolTipText( TagLabels.LOCATION_UNAVAILABLE.getText());
		}
		if ( strict)
		{
			checkBox.setToolTipText( TagLabels.LOCATION_UNAVAILABLE.getText());
		}
		return checkBox;
	}
}
