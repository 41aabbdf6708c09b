/*
 * Wraps the node that a triple combo field creates, passing each FilterNode call (apply, clear,
 * getComponent, getField) straight to that inner node. The constructor first configures the field
 * for the builder's advanced or basic mode, then creates the inner node. It then adds this wrapper
 * to the builder, so the builder holds the wrapper as the field's node.
 */
package scanner.filter.ui;

import java.awt.Component;

import jutils.GlobalFlags;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.FilterBuilder;
import scanner.filter.FilterController;
import scanner.filter.TripleComboFilter;

import trader.common.DisplayException;

public class ComboFilterNode implements FilterNode
{
	public FilterNode getInner()
	{
		return inner;
    }

	public TripleComboFilter getComboFilter()
	{
		return comboFilter;
    }

	public ComboFilterNode(TripleComboFilter comboFilter, FilterBuilder builder, AdvancedFilter filter, FilterController controller)
	{
		// bypassFlag is captured first. If GlobalFlags.flag is set at the end, the flag is
		// restored to this captured value.
		boolean bypass = FilterNodeBase.bypassFlag;
		this.comboFilter = comboFilter;
		// This must come before createNode, so the inner node is built from the mode-specific
		// setup.
		comboFilter.getTripleField().helperOf(builder.isAdvanced());
		inner = comboFilter.getTripleField().createNode(builder, filter, controller);
		builder.add(this);
		if(GlobalFlags.flag)
			FilterNodeBase.bypassFlag = bypass;
	}

	@Override
	public AbstractField getField()
	{
		return inner.getField();
	}

	@Override
	public void clear()
	{
		inner.clear();
	}

	@Override
	public Component getComponent()
	{
		return inner.getComponent();
	}

	@Override
	public void apply(AdvancedFilter filter) throws DisplayException
	{
		inner.apply(filter);
	}

	private final FilterNode inner;
	private final TripleComboFilter comboFilter;
}
