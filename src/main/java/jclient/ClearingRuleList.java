/*
 * Keeps clearing rules in list order and returns the clearing value of the first rule matching
 * both exchange and security type, or null when no rule matches.
 */
package jclient;

import java.util.Vector;

import jxmlable.ListOfXmlables;
import jxmlable.Xmlable;

public class ClearingRuleList extends Vector implements ListOfXmlables, Xmlable
{
	private static final long serialVersionUID = 1L;

	public ClearingRule getRule(int i)
	{
		return (ClearingRule)super.get(i);
	}


	public String findClearingValue(String exchange, jfix.PositionType2 secType)
	{
		for (int i=0; i < super.size(); i++)
		{
			ClearingRule rule = getRule(i);
			// Order matters: an earlier "*" rule shadows a later rule with the exact exchange.
			if (matches(rule.getExchange(),exchange))
				if (rule.getSecType() == secType )
					return rule.getClearingValue();
		}
		return null;
	}

	// a rule value of "*" matches any value
	private static boolean matches(String ruleValue, String value)
	{
		// A null on either side fails the match, so even a "*" rule never matches a null exchange.
		if (ruleValue == null)
			return false;
		if (value == null)
			return false;
		return (ruleValue.equals(value) || ruleValue.equals("*"));
	}

	public Class getItemClass()
	{
			return ClearingRule.class;
	}

	public String getTagName()
	{
			return null;
	}

	public String getTypeName()
	{
			return "ClearingRuleList";
	}
}
