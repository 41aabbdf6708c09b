/*
 * Converts prices between an alias underlying and a primary underlying. A relative move from a
 * stored reference price is multiplied by ratio in one direction and divided by it in the other.
 */
package calvarel.ia;

public class PriceVarianceRelation {
	
	private final int undConid;
	private final int primaryUndConid;
	/**
	 * Defaults to 1, where a relative move carries over one to one.
	 */
	private double ratio = 1.0;
	private double aliasUndPrice;
	private double primaryUndPrice;
	
	public double ratio() {
		return ratio;
	}
	public int primaryUndConid() {
		return primaryUndConid;
	}
	public int undConid() {
		return undConid;
	}
	protected double aliasUndPrice() {
		return aliasUndPrice;
	}
	protected double primaryUndPrice() {
		return primaryUndPrice;
	}
	
	public void ratio(double tt) {
		ratio = tt;
	}
	public void aliasUndPrice(double aliasUndPrice) {
		this.aliasUndPrice = aliasUndPrice;		
	}
	public void primaryUndPrice(double primaryUndPrice) {
		this.primaryUndPrice = primaryUndPrice;		
	}
	
	public PriceVarianceRelation(int undConid, int primaryUndConid) {
		this.undConid = undConid;
		this.primaryUndConid = primaryUndConid;
	}
	
	/**
	 * Double.MAX_VALUE in either reference price marks it as unset and is passed through. With
	 * alias 50, primary 100 and ratio 2, a primary of 110 is a 10% move, doubled to 20%, giving
	 * 60.
	 */
	public double getVirtualAliasPrice(double primaryPrice) {
		
		if (this.aliasUndPrice == Double.MAX_VALUE||
				this.primaryUndPrice == Double.MAX_VALUE)
			return Double.MAX_VALUE;
		else
			return this.aliasUndPrice * 
				(1 + this.ratio * (primaryPrice - this.primaryUndPrice)/this.primaryUndPrice);
	}
	
	/**
	 * Reverses getVirtualAliasPrice: with the same values, 60 maps back to 110.
	 */
	public double getVirtualPrimaryPrice(double aliasPrice) {

		if (this.aliasUndPrice == Double.MAX_VALUE||
				this.primaryUndPrice == Double.MAX_VALUE)
			return Double.MAX_VALUE;
		else
			return this.primaryUndPrice *
				(1 + (aliasPrice - this.aliasUndPrice)/this.aliasUndPrice/this.ratio);
	}
	
	/**
	 * The ratio's size, with its sign dropped.
	 */
	public double confidenceMultiplier() {
		return Math.abs(ratio);
	}
}
