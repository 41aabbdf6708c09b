package feature.inline;

import jtable.inline.InlineModel;

/**
 * The in-place expansion of a trading page: one row at a time is expanded, so expanding a row
 * collapses the one expanded before.
 */
public class InlineModelImpl extends InlineModel {
	@Override
	public void setExpanded(int row, boolean value) {
		if (value)
			clear();
		super.setExpanded(row, value);
	}
}
