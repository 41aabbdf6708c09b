package belvalio;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import jmarketrules.MarketRules;

import trader.common.DisplayException;

/**
 * Price conversion / formatting rule.
 */
public class PriceFormatRule implements Serializable, IPriceFormatter {

  /**
   * Subtracted after multiplying when displaying, and added back before dividing when parsing.
   */
  private int m_offset;
  /**
   * Values of zero or below act as 1 in both conversions.
   */
  private int m_multiplier;
  /**
   * A value of -1 means up to four fraction digits with none forced; 0 or more fixes the digit
   * count.
   */
  private int m_decimals;
  /**
   * Selects the digit setup in updateFractionDigits, and ROUND or NEAREST also make toFloatPrice
   * round.
   */
  private RoundingType m_roundingType;
  private boolean m_decorate;
  /**
   * When set, the display value is the inverse of the scaled price, with zero kept as zero.
   */
  private boolean m_reciprocal;

  // Rule whose tick size sets the decimal places of prices rounded to the nearest tick
  private transient MarketRules m_rule;

  /**
   * Shared formatter; its fraction digits are set before each use from m_decimals or the rule's tick size.
   */
  private static final NumberFormat FORMATTER = NumberFormat.getInstance(MarketRules.LOCALE);

  /**
   * Transient, so readObject has to rebuild it.
   */
  private transient DecimalPlaceFormatter m_decimalFormatter = new DecimalPlaceFormatter(this);

  /**
   * Java serialization leaves transient fields unset, so the formatter is recreated here; m_rule
   * stays null until setRule or format supplies one.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    m_decimalFormatter = new DecimalPlaceFormatter(this);
  }

  /**
   * Compares the six settings fields; m_rule is not part of equality.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof PriceFormatRule))
      return false;
    PriceFormatRule o = (PriceFormatRule) obj;
    return m_offset == o.m_offset && m_multiplier == o.m_multiplier && m_decimals == o.m_decimals && m_decorate == o.m_decorate
        && m_reciprocal == o.m_reciprocal && m_roundingType == o.m_roundingType;
  }

  /**
   * Uses the same fields as equals, so equal rules hash alike.
   */
  @Override
  public int hashCode() {
    int h = m_offset;
    h = 31 * h + m_multiplier;
    h = 31 * h + m_decimals;
    h = 31 * h + (m_roundingType == null ? 0 : m_roundingType.hashCode());
    h = 31 * h + (m_decorate ? 1 : 0);
    h = 31 * h + (m_reciprocal ? 1 : 0);
    return h;
  }

  public void setOffset(int offset) {
    m_offset = offset;
  }

  public void setMultiplier(int multiplier) {
    m_multiplier = multiplier;
  }

  public void setDecimals(int decimals) {
    m_decimals = decimals;
  }

  public int getOffset() {
    return m_offset;
  }

  public int getMultiplier() {
    return m_multiplier;
  }

  public int getDecimals() {
    return m_decimals;
  }

  /**
   * Reads the same field as getOffset.
   */
  public int getOffsetValue() {
    return m_offset;
  }

  public void setOffsetValue(int v) {
    m_offset = v;
  }

  public RoundingType getRoundingType() {
    return m_roundingType;
  }

  public void setRoundingType(RoundingType roundingType) {
    m_roundingType = roundingType;
  }

  /**
   * Returns the inner formatter, which converts values as it formats and parses.
   */
  public NumberFormat getNumberFormat() {
    return m_decimalFormatter;
  }

  public boolean isDefault() {
    return false;
  }

  public boolean isDecorated() {
    return m_decorate;
  }

  public boolean isReciprocal() {
    return m_reciprocal;
  }

  public void setRule(MarketRules rule) {
    m_rule = rule;
  }

  public void setDecorate(boolean decorate) {
    m_decorate = decorate;
  }

  /**
   * Multiplies, subtracts the offset, inverts if reciprocal, then for ROUND or NEAREST rounds to
   * FORMATTER's current digits. With multiplier 1, offset 0, reciprocal, ROUND and 2 digits, input
   * 8 gives 0.125, then round(12.5)=13, so 0.13.
   */
  private float toFloatPrice(double d) {
    int i = m_multiplier;
    if (i <= 0)
      i = 1;
    float ret = (float) (d * i - m_offset);
    if (m_reciprocal)
      ret = ret == 0 ? 0 : 1 / ret;
    RoundingType rounding = m_roundingType;
    if (rounding == RoundingType.ROUND || rounding == RoundingType.NEAREST) {
      // The factor is 10 raised to the digit count, e.g. 100 for 2 digits.
      float factor = (int) Math.pow(10, FORMATTER.getMaximumFractionDigits());
      ret = Math.round(ret * factor) / factor;
    }
    return ret;
  }

  /**
   * Inverts when reciprocal, keeping zero as zero, then adds the offset and divides by the
   * multiplier (taken as 1 when not positive). For example, multiplier 100, offset 5 and input 120
   * give 1.25.
   */
  private double toDoublePrice(double price) {
    if (m_reciprocal)
      price = price == 0 ? 0 : 1 / price;
    price += m_offset;
    int multiplier = m_multiplier;
    if (multiplier <= 0)
      multiplier = 1;
    price /= multiplier;
    return price;
  }

  public void setReciprocal(boolean reciprocal) {
    m_reciprocal = reciprocal;
  }

  /**
   * Sets the digits before converting, because toFloatPrice rounds to FORMATTER's setting; the
   * rule argument is not used.
   */
  public double toDisplayPrice(double currentValue, MarketRules rule) {
    m_decimalFormatter.updateFractionDigits();
    return toFloatPrice(currentValue);
  }


  /**
   * Rounds half up to this rule's fraction digits, set on FORMATTER first; with 4 digits 1.23456
   * becomes 1.2346. This body never throws DisplayException.
   */
  public double validatePrice(double value, boolean extendedVerify, MarketRules rule) throws DisplayException {
    // Digits are set first, because the rounding factor is read from FORMATTER.
    m_decimalFormatter.updateFractionDigits();
    double base = 10;
    double factor = Math.pow(base, FORMATTER.getMaximumFractionDigits());
    return new Double(Math.round(value * factor) / factor);
  }

  public String formatPrice(double price) {
    // The price is formatted as given, without the multiplier, offset or reciprocal conversion.
    m_decimalFormatter.updateFractionDigits();
    //Format and trim excess decimal places
    return m_decimalFormatter.trimDigits(new StringBuffer(FORMATTER.format(price))).toString();
  }


  public String format(double currentValue, MarketRules rule) {

    // Stores the rule, so a NEAREST rule can take its decimals from the tick size; the rule stays
    // stored after the call.
    m_rule = rule;
    return m_decimalFormatter.format(currentValue);
  }


  /**
   * The inner parse turns display text into a raw price; NumberFormat.parse(String) throws
   * ParseException when nothing parses, and validatePrice then rounds the raw value.
   */
  public Number parsePrice(String string, boolean extendedVerify, MarketRules rule) throws ParseException, DisplayException {
    double price = m_decimalFormatter.parse(string).doubleValue();
    price = validatePrice(price, extendedVerify, rule);
    return new Double(price);
  }

  /**
   * Only DisplayException becomes null; a ParseException still reaches the caller.
   */
  public Number parsePriceQuietly(String string, MarketRules rule) throws ParseException {
    try {
      return parsePrice(string, false, rule);
    }
    catch (DisplayException ex) {
      return null;
    }
  }

  /**
   * Double.MAX_VALUE marks a DisplayException here.
   */
  public double validatePriceQuietly(double price, MarketRules rule) {
    try {
      return validatePrice(price, false, rule);
    }
    catch (DisplayException ex) {
      return Double.MAX_VALUE;
    }
  }

  /**
   * NumberFormat that sets FORMATTER's digits, then delegates to it around the owner's price
   * conversions.
   */
  final class DecimalPlaceFormatter extends NumberFormat {
    final PriceFormatRule owner;

    private DecimalPlaceFormatter(PriceFormatRule owner) {
      this.owner = owner;
    }

    public StringBuffer format(double number,
                               StringBuffer toAppendTo,
                               FieldPosition pos) {
      updateFractionDigits();

      return trimDigits(FORMATTER.format(owner.toFloatPrice(number), toAppendTo, pos));
    }

    /**
     * The long is widened to double and takes the same path as format(double).
     */
    public StringBuffer format(long number,
                               StringBuffer toAppendTo,
                               FieldPosition pos) {
      updateFractionDigits();

      return trimDigits(FORMATTER.format(owner.toFloatPrice(number), toAppendTo, pos));
    }

    /**
     * Returns null when FORMATTER finds no number, leaving parsePosition as FORMATTER set it.
     */
    public Number parse(String source, ParsePosition parsePosition) {
      updateFractionDigits();
      Number n = FORMATTER.parse(source, parsePosition);
      if (n == null)
        return null;
      return new Double(owner.toDoublePrice(n.doubleValue()));
    }

    private void updateFractionDigits() {

      // no decimal places configured: show up to four
      if (owner.m_decimals == -1) {
        FORMATTER.setMaximumFractionDigits(4);
        FORMATTER.setMinimumFractionDigits(0);
        return;
      }

      int decimals = owner.m_decimals;
      // if price rounding rule truncates then we need to carry extra decimal for formatting
      if (owner.m_roundingType == RoundingType.TRUNCATE) {
        // One extra digit is formatted so trimDigits can drop it; with 2 decimals, 1.2367 formats
        // as "1.237" and is trimmed to "1.23".
        decimals++;
        FORMATTER.setMaximumFractionDigits(decimals);
        FORMATTER.setMinimumFractionDigits(decimals);

        //Do not round for display if price rule specifies no rounding
      }
      else if (owner.m_roundingType != RoundingType.NEAREST) {
        FORMATTER.setMaximumFractionDigits(decimals);
        FORMATTER.setMinimumFractionDigits(decimals);

        //Use the rule's tick size for decimal places of rounded (nearest tick) prices.
      }
      else {
        if (owner.m_rule != null) {
          // The digits come from the tick size's scale: 0.25 gives 2, 5.0 gives 0, and 10.0 gives
          // scale -1, raised to 0; with no rule, m_decimals is used.
          decimals = Math.max(0, new BigDecimal(String.valueOf(owner.m_rule.getPriceRule().getTickRule().getTickSize())).stripTrailingZeros().scale());
        }
        FORMATTER.setMaximumFractionDigits(decimals);
        FORMATTER.setMinimumFractionDigits(decimals);
      }
    }

    /**
     * Trims excess decimals places from output buffer
     */
    private StringBuffer trimDigits(StringBuffer sb) {

      //Remove excess decimal places
      if (owner.m_roundingType == RoundingType.TRUNCATE) {
        // m_decimals -1 never carried an extra digit, so nothing is trimmed then.
        if (owner.m_decimals >= 0) {
          // With 0 decimals, both the carried digit and the decimal separator go, e.g. "5.7"
          // becomes "5"; otherwise only the last digit goes.
          sb.setLength(sb.length() - (owner.m_decimals == 0 ? 2 : 1));
        }
      }

      //Remove commas
      return new StringBuffer(sb.toString().replaceAll(",", ""));
    }
  }

}
