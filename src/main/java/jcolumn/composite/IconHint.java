/*
 * Styles icon labels: a hovered label takes the original label's background, otherwise black;
 * isIcon reports true.
 */
package jcolumn.composite;

import java.awt.Color;

class IconHint extends UiHint
{
	IconHint(String i_kind)
	{ super(i_kind); }
	@Override
    public void styleLabel(CompositeColumnLabel i_label, CompositeColumnLabel i_orig, boolean i_hovered)
	{ i_label.setBackground(i_hovered ? i_orig.getBackground() : Color.BLACK); }
	@Override
	public boolean isIcon()
		{ return true; }
}
