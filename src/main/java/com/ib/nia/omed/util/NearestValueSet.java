package com.ib.nia.omed.util;

import java.util.SortedSet;
import java.util.TreeSet;

/** {@link TreeSet} extension which fetches the existing {@link Double} number nearest (in value) to a 
 * value supplied as parameter. It fetches the nearest value above or below, whichever is the nearest, 
 * and in case of two values of equal nearness provides the one that is below the parameter. In case the 
 * set is empty the method returns <code>null</code>.  
 */
@SuppressWarnings("serial")
public class NearestValueSet extends TreeSet
{
	public Double nearest(Double d)
	{
		// tailSet includes d and headSet excludes it, so an exact match has distance zero and is
		// returned. Elements must be Doubles and d must not be null.
		final SortedSet tail = tailSet(d);
		final SortedSet head = headSet(d);
		final Double distAbove = tail.isEmpty() ? null : new Double(Math.abs(d.doubleValue() - ((Double) tail.first()).doubleValue()));
		final Double distBelow = head.isEmpty() ? null : new Double(Math.abs(d.doubleValue() - ((Double) head.last()).doubleValue()));
		// Strict < sends ties below, e.g. {1, 3} and 2 gives 1.
		if (distAbove != null && distBelow != null) return distAbove.doubleValue() < distBelow.doubleValue() ? (Double) tail.first() : (Double) head.last();
		if (distAbove != null) return (Double) tail.first();
		else if (distBelow != null) return (Double) head.last();
		else return null;
	}
}
