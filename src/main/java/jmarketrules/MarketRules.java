package jmarketrules;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import jutils.ArString;

/**
 * The price rules of a market: the price increment (a minimum tick that may grow with the price
 * level) and the number of decimals prices are shown with.
 */
public class MarketRules {
	public static final Locale LOCALE = Locale.US;
	public static final NumberFormat SIZE_FORMAT = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(LOCALE));
	public static final NumberFormat QUANTITY_FORMAT = SIZE_FORMAT;
	/** Rules for a market that names none: a tick of 0.01, two decimals. */
	public static final MarketRules DEFAULT = new MarketRules(0, new double[] { 0 }, new double[] { 0.01 });

	/** The increments of a rule: from each low edge up, the increment in effect. */
	public static class Increment {
		private final double[] lowEdges;
		private final double[] increments;

		public Increment(double[] lowEdges, double[] increments) {
			this.lowEdges = lowEdges;
			this.increments = increments;
		}
		/** The smallest increment of the rule. */
		public double getMinTick() {
			double min = Double.MAX_VALUE;
			for (double inc : increments)
				if (inc > 0 && inc < min)
					min = inc;
			return min == Double.MAX_VALUE ? 0 : min;
		}
		public double getTickSize() { return getMinTick(); }
		public double minTick() { return getMinTick(); }
		/** The increment in effect at the price (the one of the highest low edge at or below it). */
		public double incrementAt(double price) {
			double inc = increments[0];
			double abs = Math.abs(price);
			for (int i = 0; i < lowEdges.length; i++)
				if (abs >= lowEdges[i])
					inc = increments[i];
			return inc;
		}
		/** The first increment of the rule (the one from the lowest edge). */
		public double getIncrement() { return increments[0]; }
		/** The price step at the price (same as incrementAt). */
		public double getStep(double price) { return incrementAt(price); }
		/** True when the price is a whole number of the increments in effect at it. */
		public boolean isValidPrice(double price) {
			double inc = incrementAt(price);
			if (inc <= 0)
				return true;
			double ticks = price / inc;
			return Math.abs(ticks - Math.rint(ticks)) < 1e-6;
		}
		/** The price moved onto the grid of increments, up or down. */
		public double round(double price, boolean up) {
			double inc = incrementAt(price);
			if (inc <= 0 || isValidPrice(price))
				return price;
			double ticks = price / inc;
			return (up ? Math.ceil(ticks) : Math.floor(ticks)) * inc;
		}
	}

	/** How prices of a rule are written. */
	public static class PriceFormat {
		private final int decimals;

		public PriceFormat(int decimals) {
			this.decimals = decimals;
		}
		public int getDecimals() { return decimals; }
		public String format(double value) {
			NumberFormat f = NumberFormat.getNumberInstance(LOCALE);
			f.setGroupingUsed(false);
			f.setMinimumFractionDigits(decimals);
			f.setMaximumFractionDigits(decimals);
			return f.format(value);
		}
	}

	private final int id;
	private final Increment increment;
	private final PriceFormat format;

	public MarketRules(int id, double[] lowEdges, double[] increments) {
		this.id = id;
		this.increment = new Increment(lowEdges, increments);
		this.format = new PriceFormat(decimalsOf(increment.getMinTick()));
	}

	public int getId() { return id; }
	/** The rules of the given rule id when these are they, else null (the caller then has no step model). */
	public Increment getIncrement() { return increment; }
	public Increment getPriceIncrement() { return increment; }
	public Increment priceIncrement() { return increment; }
	public Increment getIncrements() { return increment; }
	/** The price part of the rules: these rules themselves. */
	public MarketRules getPriceRule() { return this; }
	public Increment getTickRule() { return increment; }
	public PriceFormat getFormat() { return format; }
	/** A rule with no positive increment puts no bound on prices. */
	public boolean isUnbounded() { return increment.getMinTick() <= 0; }

	/** Rounds the price to the nearest increment in effect at it. */
	public double roundPrice(double price) {
		double inc = increment.incrementAt(price);
		if (inc <= 0)
			return price;
		return java.math.BigDecimal.valueOf(Math.round(price / inc)).multiply(java.math.BigDecimal.valueOf(inc)).doubleValue();
	}
	/** True when the price is a whole number of increments. */
	public boolean isValidPrice(double price) {
		return increment.isValidPrice(price);
	}
	public double roundToTick(double price) { return roundPrice(price); }
	public Increment getFirstIncrement() { return increment; }
	/** Prices of this market are quoted in units of the contract's price. */
	public double getPriceMultiplier() { return 1.0; }
	/** Reads a size, rounded to whole units. */
	public int parseSize(String text, Object instrument) throws ParseException {
		return (int) Math.round(parse(text));
	}
	/** Raises an error naming the component when the price is not on the grid of increments. */
	public void validatePrice(double price, Component component) throws trader.common.DisplayException {
		if (!isValidPrice(price))
			throw new trader.common.DisplayException("Price " + formatPrice(price) + " is not a multiple of " + format.format(increment.incrementAt(price)), component);
	}
	public String formatPrice(double price) { return format.format(price); }
	public String formatPrice(double price, NumberFormat priceFormat) {
		return priceFormat == null ? formatPrice(price) : priceFormat.format(price);
	}
	public String formatPriceDelta(double delta) { return format.format(delta); }
	public String format(double value) { return format.format(value); }
	public String format(double value, Object context) { return format.format(value); }
	public String priceToString(double price) { return format.format(price); }
	public double parse(String text) throws ParseException {
		return NumberFormat.getNumberInstance(LOCALE).parse(text.trim()).doubleValue();
	}

	/** The size as a count of units, or the number when no context names the rules. */
	public static String result(int count, Object context) {
		return SIZE_FORMAT.format(count);
	}
	/** A parsed number as a double; null gives Double.MAX_VALUE (no price). */
	public static double toDouble(Object value) {
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		return value == null ? Double.MAX_VALUE : Double.parseDouble(value.toString());
	}
	/** Five prices above to five below the price (snapped to the increments), as text in the given format. */
	public ArString formatValues(double price, Object client, NumberFormat priceFormat, Object contract, Object settings, Object extra) {
		double center = roundPrice(price);
		double step = increment.incrementAt(center);
		ArString values = new ArString();
		for (int i = 5; i >= -5; i--)
			values.add(formatPrice(center + i * step, priceFormat));
		return values;
	}
	/** The price with the values one tick of 10^-decimals around it, as text. */
	public static ArString defaultValues(double price, int decimals) {
		PriceFormat f = new PriceFormat(decimals);
		double tick = Math.pow(10, -decimals);
		ArString values = new ArString();
		for (int i = -5; i <= 5; i++)
			values.add(f.format(price + i * tick));
		return values;
	}
	/** Compares two rules, logging where they differ. */
	public static boolean checkEqual(String label, MarketRules first, MarketRules second) {
		boolean equal = first == second || first != null && second != null && first.equals(second);
		if (!equal)
			System.err.println(label + " differs: " + first + " / " + second);
		return equal;
	}
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MarketRules))
			return false;
		MarketRules r = (MarketRules) o;
		return java.util.Arrays.equals(increment.lowEdges, r.increment.lowEdges) && java.util.Arrays.equals(increment.increments, r.increment.increments);
	}
	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(increment.increments);
	}
	@Override
	public String toString() {
		return "MarketRules " + id + " tick " + increment.getMinTick();
	}
	private static int decimalsOf(double tick) {
		if (tick <= 0)
			return 2;
		int d = 0;
		while (d < 8 && Math.abs(tick * Math.pow(10, d) - Math.rint(tick * Math.pow(10, d))) > 1e-9)
			d++;
		return Math.max(d, 2);
	}
}
