package scanner.filter.ui;

import java.awt.Component;

import jutils.Log;

import feature.company.ratios.RatioDefinition;

import scanner.filter.AbstractField;

/**
 * Holds the component and field that every concrete node reports.
 */
public abstract class FilterNodeBase implements FilterNode
{
	private final AbstractField field;
	private final Component component;

	public FilterNodeBase(Component component, AbstractField field)
	{
		this.component = component;
		this.field = field;
	}

	@Override
	public final Component getComponent()
	{
		return component;
	}

	@Override
	public final AbstractField getField()
	{
		return field;
	}

	/**
	 * Returns the ratio code, or null for empty text or an unknown ratio. The empty-text check is
	 * skipped while bypassFlag is set.
	 */
	public static String resolveRatio(String text)
	{
		if(bypassFlag == false)
			if(Log.isEmpty(text))
				return null;
		RatioDefinition def = RatioDefinition.find(text);
		if(bypassFlag == false)
			if(def == null)
				return null;
		return def == null ? null : def.getCode();
	}

	public static boolean bypassFlag;

}
