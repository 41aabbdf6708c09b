/*
 * Declares price conversions under the given MarketRules: turning a price into its display value,
 * validating it with or without a DisplayException, formatting it to text and parsing text back.
 */
package belvalio;

import java.text.ParseException;

import jmarketrules.MarketRules;

import trader.common.DisplayException;

/** Turns prices into display prices and text, and text back into prices. */
public interface IPriceFormatter {

	double toDisplayPrice(double price, MarketRules rule);

	boolean isDefault();

	boolean isDecorated();

	double validatePrice(double price, boolean extendedVerify, MarketRules rule) throws DisplayException;

	/**
	 * The quiet form declares no DisplayException, unlike validatePrice.
	 */
	double validatePriceQuietly(double price, MarketRules rule);

	String format(double price, MarketRules rule);

	Number parsePriceQuietly(String text, MarketRules rule) throws ParseException;

	Number parsePrice(String text, boolean extendedVerify, MarketRules rule) throws ParseException, DisplayException;
}
