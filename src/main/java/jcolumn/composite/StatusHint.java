package jcolumn.composite;

/**
 * UI hint of status labels: they keep the original colours whether hovered or not.
 */
class StatusHint extends UiHint
{
	StatusHint(String i_kind)
	{ super(i_kind); }

	@Override
	public void styleLabel(CompositeColumnLabel i_label, CompositeColumnLabel i_orig, boolean i_hovered)
	{
		i_label.setBackground(i_orig.getBackground());
		i_label.setForeground(i_orig.getForeground());
	}

	@Override
	public boolean isIcon()
		{ return false; }
}
