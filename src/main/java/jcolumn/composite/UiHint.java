/*
 * Base for label styling kinds: subclasses restyle a label from its original on hover and report
 * whether they are icons. The icon, action and status hints are shared instances, with kind used
 * only by toString.
 */
package jcolumn.composite;

abstract class UiHint
{
    public abstract void styleLabel(CompositeColumnLabel i_label, CompositeColumnLabel i_orig, boolean i_hovered);
	public abstract boolean isIcon();

	public static final UiHint icon = new IconHint("icon");
    public static final UiHint action = new ActionHint("action");
	public static final UiHint status = new StatusHint("status");
	private final String kind;
	@Override
	public String toString()
		{ return "UIHint [" + kind + "]"; }
	UiHint(String i_kind)
		{ kind = i_kind; }
}
