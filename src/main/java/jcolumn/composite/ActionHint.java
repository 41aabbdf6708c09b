package jcolumn.composite;

import java.awt.Color;

/**
 * UI hint of action labels (transmit, cancel): drawn raised, and lighter while the pointer is over
 * them.
 */
class ActionHint extends UiHint
{
	ActionHint(String i_kind)
	{ super(i_kind); }

	@Override
	public void styleLabel(CompositeColumnLabel i_label, CompositeColumnLabel i_orig, boolean i_hovered)
	{
		Color bg = i_orig.getBackground();
		i_label.setBackground(i_hovered && bg != null ? bg.brighter() : bg);
		i_label.setForeground(i_orig.getForeground());
	}

	@Override
	public boolean isIcon()
		{ return false; }
}
