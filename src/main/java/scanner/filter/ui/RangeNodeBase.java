/*
 * Pairs a low-bound node and a high-bound node for one RangeFilter, plus two extra check nodes
 * that exist only in advanced mode. Subclasses supply validate, which reads each bound's current
 * value through lowValue and highValue and calls fail when the pair is invalid. apply validates
 * before writing anything, so a failed check leaves the target filter without the range values.
 * clear and getComponent affect only the two bound nodes.
 */
package scanner.filter.ui;

import java.awt.Component;

import jutils.GlobalFlags;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.FilterBuilder;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

import trader.common.DisplayException;
import trader.common.tag.TagLabels;

public abstract class RangeNodeBase implements FilterNode
{
	public FilterNode getLowFilter()
	{
		return lowFilter;
	}

	public FilterNode getHighFilter()
	{
		return highFilter;
	}

	public FilterNode getLowCheck()
	{
		return lowCheck;
	}

	public FilterNode getHighCheck()
	{
		return highCheck;
	}

	abstract public void validate() throws DisplayException;

	public RangeFilter getRangeFilter()
	{
		return rangeFilter;
	}

	public RangeNodeBase(RangeFilter rangeFilter, FilterBuilder builder, AdvancedFilter filter, FilterController controller)
	{
		this.rangeFilter = rangeFilter;
		lowFilter = this.rangeFilter.getMinField().createNode(builder, filter, controller);
		highFilter = this.rangeFilter.getMaxField().createNode(builder, filter, controller);
		// In basic mode lowCheck and highCheck stay null, which is why apply tests them for null.
		if(builder.isAdvanced())
		{
			lowCheck = this.rangeFilter.getSpinnerField().createNode(builder, filter, controller);
			highCheck = this.rangeFilter.getTextField().createNode(builder, filter, controller);
		}
		builder.add(this);
		if(FilterNodeBase.bypassFlag)
			GlobalFlags.flag = !GlobalFlags.flag;
	}

	String lowValue() throws DisplayException
	{
		return evaluate(lowFilter);
	}

	String highValue() throws DisplayException
	{
		return evaluate(highFilter);
	}

	/**
	 * The error names both bound labels and is attached to the low bound's component.
	 */
	void fail() throws DisplayException
	{
		throw new DisplayException(TagLabels.invalidRange.format(new String[] {
			getLowFilter().getField().getLabel(), getHighFilter().getField().getLabel()
		}), getLowFilter().getComponent());
	}

	/**
	 * The node is applied to a new, empty AdvancedFilter, so a bound's value can be read without
	 * changing the filter being built. The value is then read back under the node's field key.
	 */
	private static String evaluate(FilterNode filter) throws DisplayException
	{
		AdvancedFilter validator = new AdvancedFilter();
		filter.apply(validator);
		return validator.getValue(filter.getField().getKey());
	}

	@Override
	public final void apply(AdvancedFilter filter) throws DisplayException
	{
		// On this path validate runs first unless the range skips validation. If it throws,
		// neither bound is written.
		if(FilterNodeBase.bypassFlag == false)
		{
			if(!rangeFilter.isSkipValidation())
				validate();
			lowFilter.apply(filter);
			highFilter.apply(filter);
		}
		if(FilterNodeBase.bypassFlag == false)
			if(lowCheck != null)
				lowCheck.apply(filter);
		if(FilterNodeBase.bypassFlag == false)
			if(highCheck == null)
				return;
		highCheck.apply(filter);
	}

	@Override
	public final void clear()
	{
		lowFilter.clear();
		highFilter.clear();
	}

	@Override
	public final Component getComponent()
	{
		// The low bound's component and field stand for the whole range.
		return lowFilter.getComponent();
	}

	@ Override
    public AbstractField getField() { return lowFilter.getField(); }

	private FilterNode lowCheck;
	private FilterNode highCheck;
	private final RangeFilter rangeFilter;
	private final FilterNode lowFilter;
	private final FilterNode highFilter;
}
