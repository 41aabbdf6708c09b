/*
 * Identity price formatter shared as the DEFAULT singleton: display and validation return the
 * price unchanged, formatting uses String.valueOf, and parsing uses Double's string constructor.
 * readResolve swaps any deserialized copy for DEFAULT, so one instance is kept.
 */
package belvalio;

import java.io.Serializable;
import java.text.ParseException;

import jmarketrules.MarketRules;

import trader.common.DisplayException;

public class PriceFormatterDefault implements IPriceFormatter, Serializable {

  /**
   * The only instance the private constructor allows, besides copies that deserialization creates
   * and readResolve replaces.
   */
  public static IPriceFormatter DEFAULT = new PriceFormatterDefault();

  private PriceFormatterDefault() {
  }

  public double toDisplayPrice(double price, MarketRules rule) {
    return price;
  }


  public boolean isDefault() {
    return true;
  }

  public double validatePrice(double price, boolean extendedVerify, MarketRules rule) throws DisplayException {
    return price;
  }


  public double validatePriceQuietly(double price, MarketRules rule) {
    try {
      return validatePrice(price, false, rule);
    }
    catch (DisplayException ex) {
      return Double.MAX_VALUE;
    }
  }

  public String format(double price, MarketRules rule) {
    // When runMode is 0, Double.MAX_VALUE, the value validatePriceQuietly returns on failure, is
    // shown as an empty string.
    if (BaseSettings.runMode == 0)
      if (price == Double.MAX_VALUE)
        return "";
    return String.valueOf(price);
  }


  public Number parsePriceQuietly(String string, MarketRules rule) throws ParseException {
    try {
      return parsePrice(string, false, rule);
    }
    catch (DisplayException ex) {
      return null;
    }
  }

  public Number parsePrice(String string, boolean extendedVerify, MarketRules rule) throws ParseException, DisplayException {
    // Bad text raises NumberFormatException from Double, reported here as a ParseException.
    try {
      return new Double(string);
    }
    catch (NumberFormatException ex) {
      // The whole input string becomes the message, with error offset 0.
      throw new ParseException(string, 0);
    }
  }

  /**
   * Deserialization uses the returned DEFAULT in place of the object it read.
   */
  public Object readResolve() {
    return DEFAULT;
  }

  public boolean isDecorated() {
    return false;
  }
}
