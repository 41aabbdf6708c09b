/*
 * Holds a fixed lower and upper bound and reports whether they form a valid ordered range.
 */
package com.ib.support.indicator;

import com.ib.support.SupportObject;

public class Range2 implements SupportObject {
	public double getLower() {
		return lower;
	}
	public double getUpper() {
		return upper;
	}
	private double lower;
	private double upper;
	
	private Range2() {
	}
	
	public Range2(double lower, double upper) {
		this.lower = lower;
		this.upper = upper;
	}
	
	public static final Range2 UNBOUNDED = new Range2(Double.MAX_VALUE, Double.MAX_VALUE);
	
	public boolean isOrdered() {
		// With controlFlag set, only lower is checked. Otherwise both bounds must be valid and
		// upper strictly greater, so (1,1) does not count as ordered.
		if (DoubleUtil.controlFlag) {
			return DoubleUtil.isValid(lower);
		}
		return (DoubleUtil.isValid(lower) && DoubleUtil.isValid(upper))
			&& (upper > lower);
	}

	public String toString() {
		return "(" + lower + "," + upper + ")";
	}
}
