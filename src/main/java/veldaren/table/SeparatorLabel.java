package veldaren.table;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * Label that draws a separator line along its top edge.
 */
class SeparatorLabel extends JLabel
{
	final GroupedListCellRenderer owner;

	/**
	 * Create a new separator label.
	 */
	SeparatorLabel(GroupedListCellRenderer owner)
	{
		this.owner = owner;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void paintComponent(Graphics graphics)
	{
		final Rectangle clipBounds = graphics.getClipBounds();
		graphics.setColor(this.getForeground());
		// Only the top line is painted, without calling super, so the label's text and icon never
		// appear. The line spans the clip width from x 0.
		graphics.drawLine(0, 0, clipBounds.width, 0);
	}
}
