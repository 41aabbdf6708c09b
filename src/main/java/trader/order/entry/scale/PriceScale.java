/*
 * Models a scale of price levels and derives summary figures for it. The counts split into levels
 * below (step over totalCount) and above ((maxTicks minus step) over totalCount). createResult
 * combines those counts with the subclass's first and last prices into a ScaleParameters holding
 * the level count, a weighted start value, a scaled quantity-times-price sum, and the price and
 * percent ranges. computeFromRules runs the same sum from a FixOrder's scale terms and returns
 * Double.MAX_VALUE when inputs are absent or invalid.
 */
package trader.order.entry.scale;

import jclient.FixOrder;

import jmarketrules.MarketRules;

import jutils.Log;

public abstract class PriceScale {
	protected static final double HALF_TICK = 0.5D;
	private int maxTicks;
	private int step;
	private int totalCount;
	private double highPrice;
	private double basePrice;
	private double tickSize;
	private double lowPrice;

	public int getMaxTicks() {
		return maxTicks;
	}

	public int getStep() {
		return step;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public double getHighPrice() {
		return highPrice;
	}

	public double getBasePrice() {
		return basePrice;
	}

	public double getTickSize() {
		return tickSize;
	}

	public double getLowPrice() {
		return lowPrice;
	}

	public void setStep(int inc) {
		step = inc;
	}

	public void setHighPrice(double limit) {
		highPrice = limit;
	}

	public void setBasePrice(double base) {
		basePrice = base;
	}

	public void setTickSize(double priceStep) {
		tickSize = priceStep;
	}

	public void setLowPrice(double startPrice) {
		lowPrice = startPrice;
	}

	public abstract double getFirstPrice();

	public abstract double getLastPrice();

	public abstract int getLevelCount();

	public abstract double getStartPrice();

	public abstract double getEndPrice();

	public abstract double getIncrement();

	public abstract double getOffset();

	protected abstract boolean isDescending();

	protected abstract double roundPrice(double d, MarketRules rules);

	public PriceScale(int maxTicks, int step, int totalCount, double highPrice,
			double basePrice, double tickSize, double lowPrice) {
		this.maxTicks = maxTicks;
		this.step = step;
		this.totalCount = totalCount;
		this.highPrice = highPrice;
		this.basePrice = basePrice;
		this.tickSize = tickSize;
		this.lowPrice = lowPrice;
	}

	private double midPrice() {
		return (getHighPrice() + getLowPrice()) / 2D;
	}

	/**
	 * Levels covering step, rounded up, less one; step 250 and totalCount 100 give ceil(2.5) - 1 =
	 * 2.
	 */
	protected int lowerTickCount() {
		return (int) ceilTick(((double) getStep() * 1.0D)
				/ (double) getTotalCount()) - 1;
	}

	/**
	 * Levels covering what lies above step; maxTicks 500, step 250 and totalCount 100 give
	 * ceil(2.5) = 3.
	 */
	private int upperTickCount() {
		return (int) ceilTick((double) (getMaxTicks() - getStep()) * 1.0D
				/ (double) getTotalCount());
	}

	/**
	 * With Flags.mode at 0, returns null when any count is not positive, any price fails
	 * validation, or the bounds check fails.
	 */
	public ScaleParameters createResult(double stepPct, double weight) {
		int flag = Flags.mode;
		int i = allValid(new int[] { getMaxTicks(), getTotalCount(),
				getStep() }, new double[] { getHighPrice(), getLowPrice(),
				getBasePrice() }) ? 1 : 0;

		if (flag == 0) {
			if (i == 0) {
				return null;
			}
			i = hasValidBounds() ? 1 : 0;
		}

		if (flag == 0) {
			if (i == 0) {
				return null;
			}
			// Level count; with the figures above this is 2 + 3 + 1 = 6.
			i = totalTickCount() + 1;
		}

		double mid = midPrice();
		// firstFraction and lastFraction are the unfilled fractions of the partial first and last levels. For 250/100
		// that is 3 - 2.5 = 0.5.
		double firstFraction = ceilTick(((double) getStep() * 1.0D)
				/ (double) getTotalCount())
				- ((double) getStep() * 1.0D) / (double) getTotalCount();
		int ticksAboveStep = getMaxTicks() - getStep();
		double lastFraction = ceilTick((double) ticksAboveStep * 1.0D / (double) getTotalCount())
				- ((double) ticksAboveStep * 1.0D) / (double) getTotalCount();
		// Averages mid over i levels after taking out the unfilled parts of the first and last
		// levels; with i at 6 and both fractions at 0.5, the divisor is 6 - 0.5 - 0.5 = 5.
		double startValue = (mid * (double) i - getFirstPrice() * firstFraction - getLastPrice() * lastFraction)
				/ ((double) i - firstFraction - lastFraction);
		return new ScaleParameters(i, startValue, computeValue(stepPct, weight),
				priceRange(), percentRange());
	}

	/**
	 * stepPct becomes the divisor and weight the multiplier of computeSum.
	 */
	private double computeValue(double stepPct, double weight) {
		return computeSum(getStep(), getTotalCount(), getMaxTicks(),
				getBasePrice(), getTickSize(), isDescending(), stepPct, weight);
	}

	// Sums quantity times price over all levels, moving the price by tickSize after each level
	private static double computeSum(int stepCount, int increment,
			int maxTicks, double basePrice, double tickSize, boolean reverse,
			double divisor, double multiplier) {
		// For example, stepCount 300, increment 100 and maxTicks 500 give 200 at basePrice. The remaining
		// 300 go in chunks of 100 at basePrice±t, basePrice±2t and basePrice±3t. The total is then scaled by the last
		// argument over the second-last.
		int max = stepCount - increment;
		// When maxTicks is smaller, the whole quantity sits at basePrice and the loop below does
		// not run.
		if (maxTicks < max)
			max = maxTicks;

		double vol = (double) max * basePrice;
		double price = basePrice;
		for (int i = maxTicks - max; i > 0;) {
			int step = i <= increment ? i : increment;
			// The first chunk is priced at basePrice itself, because price moves only after each
			// chunk is added; the last chunk may be smaller than increment.
			vol += (double) step * price;
			i -= step;
			if (reverse)
				price -= tickSize;
			else
				price += tickSize;
		}

		return vol * multiplier / divisor;
	}

	/**
	 * Returns Double.MAX_VALUE for a null order or when any size, price, increment, divisor or
	 * multiplier fails validation; otherwise it returns the same sum that computeValue uses.
	 */
	public static double computeFromRules(FixOrder order, int increment) {
		if (order == null)
			return Double.MAX_VALUE;
		int initialSize = order.getScaleTerms().getInitialSize();
		int subsequentSize = order.getScaleTerms().getSubsequentSize();
		// Integer.MAX_VALUE marks an unset size, and each size falls back to the other.
		subsequentSize = subsequentSize == Integer.MAX_VALUE ? initialSize : subsequentSize;
		initialSize = initialSize == Integer.MAX_VALUE ? subsequentSize : initialSize;
		// A nonzero increment argument replaces the order's total size.
		int totalSize = increment != 0 ? increment : order.getScaleTerms().getTotalSize();
		double price = order.getPrice();
		double priceIncrement = order.getScaleTerms().getPriceIncrement();
		double priceDivisor = ScalePanel.getPriceDivisor(order.getContract());
		double priceMultiplier = ScalePanel.getPriceMultiplier(order.getContract());
		if (!allValid(new int[] { initialSize, subsequentSize, totalSize }, new double[] { price, priceIncrement, priceDivisor,
				priceMultiplier })) {
			return Double.MAX_VALUE;
		} else {
			return computeSum(initialSize, subsequentSize, totalSize, price, priceIncrement, order.isDescending(), priceDivisor, priceMultiplier);
		}
	}

	protected double priceRange() {
		return getHighPrice() - getLowPrice();
	}

	/**
	 * Range as a percent of basePrice: high 105, low 95 and base 100 give 10.
	 */
	private double percentRange() {
		return priceRange() / getBasePrice() * 100D;
	}

	protected int totalTickCount() {
		return lowerTickCount() + upperTickCount();
	}

	/**
	 * With Flags.mode at 0, returns true only when maxTicks is at least step and also at least
	 * totalCount.
	 */
	protected boolean hasValidBounds() {
		int flag = Flags.mode;
		int i = getMaxTicks();
		int j = getStep();

		if (flag == 0) {
			if (i < j)
				return false;
			i = getMaxTicks();
			if (flag != 0)
				return i != 0;
			j = getTotalCount();
		}

		if (i >= j)
			return true;
		return false;
	}

	private static boolean isPositiveCount(int count) {
		return Log.isValidInt(count) && count > 0;
	}

	protected static boolean isValidPrice(double price) {
		return Log.isValidDouble(price);
	}

	/**
	 * A null array is skipped, so two null arrays count as valid; a single bad entry fails the
	 * whole check.
	 */
	protected static boolean allValid(int counts[], double prices[]) {
		if (counts != null) {
			for (int k : counts) {
				if (!isPositiveCount(k))
					return false;
			}
		}

		if (prices != null) {
			for (double d : prices) {
				if (!isValidPrice(d))
					return false;
			}
		}

		return true;
	}

	public boolean hasValidStep() {
		return isPositiveCount(getStep());
	}

	/**
	 * Prints whole numbers beside their ceilTick result; each should come out unchanged because of
	 * the small offset subtracted.
	 */
	public static void main(String args[]) {
		double d = 3D;
		System.out.println("" + d + " " + ceilTick(d));
		d = 2D;
		System.out.println("" + d + " " + ceilTick(d));
		d = 8374D;
		System.out.println("" + d + " " + ceilTick(d));
		d = 87462D;
		System.out.println("" + d + " " + ceilTick(d));
	}

	// Rounds up, ignoring floating point noise just above a whole number
	private static double ceilTick(double value) {
		// For example, 2.5 gives 3, while 3.000001 gives 3 rather than 4 because subtracting
		// 0.00001 drops it below 3.
		return Math.ceil(value - 1.0E-005D);
	}

	/**
	 * Counts the characters after the last dot in the string form of value: 0.25 gives 2, and 1.0
	 * gives 1 because the string keeps a trailing zero. Without a dot the result is 0.
	 */
	static int decimalPlaces(double value) {
		String s = "" + value;
		int i = s.lastIndexOf(".");
		int j = i;

		if (Flags.mode == 0) {
			if (j < 0)
				return 0;
			j = s.length() - i;
		}

		return j - 1;
	}
}
