/*
 * Immutable value of price type, quantity and unit. Changes go through the with methods, each
 * returning a new instance, and resolve falls back to an empty default when a value is not
 * supported. toPriceSpec hands the three fields, plus a base-unit flag, to a PriceSpec.
 */
package belvalio;

import jclient.PriceType;

import jxmlable.DontObfuscate;

import trader.order.PriceSpec;
import trader.order.Unit;

/**
 * Immutable combination of price type, quantity and unit.
 */
public class PriceTypeQuantityUnit implements DontObfuscate {
  private final PriceType m_priceType;
  private final double m_quantity;
  private final Unit m_unit;

  public PriceType getPriceType() {
    return m_priceType;
  }

  public double getQuantity() {
    return m_quantity;
  }

  /** The amount added to the price type's price (the quantity of this unit). */
  public double getOffset() {
    // Returns the same value as getQuantity.
    return m_quantity;
  }

  public Unit getUnit() {
    return m_unit;
  }

  /**
   * Empty value: PriceType.NONE, quantity 0 and Unit.DEFAULT.
   */
  public PriceTypeQuantityUnit() {
    this(PriceType.NONE, 0, Unit.DEFAULT);
  }

  public PriceTypeQuantityUnit(PriceType priceType, double quantity, Unit unit) {
    m_priceType = priceType;
    m_quantity = quantity;
    m_unit = unit;
  }

  /** This value when it is supported where it is used; otherwise no price. */
  public PriceTypeQuantityUnit resolve(boolean supported) {
    // Returns this same instance, not a copy, when supported.
    return supported ? this : new PriceTypeQuantityUnit();
  }

  public PriceTypeQuantityUnit copy() {
    return new PriceTypeQuantityUnit(m_priceType, m_quantity, m_unit);
  }

  @Override
  public boolean equals(Object o) {
    // Price type and unit are compared with ==, and the type, price type and quantity checks run
    // only when runMode is 0.
    if (BaseSettings.runMode == 0)
      if (!(o instanceof PriceTypeQuantityUnit))
        return false;
    final PriceTypeQuantityUnit o2 = (PriceTypeQuantityUnit) o;
    if (BaseSettings.runMode == 0)
      if (this.m_priceType != o2.m_priceType)
        return false;
    if (BaseSettings.runMode == 0)
      if (this.m_quantity != o2.m_quantity)
        return false;
    if (this.m_unit == o2.m_unit)
      return true;
    return false;
  }

  @Override
  public int hashCode() {
    // The quantity is truncated toward zero, so 2.7 adds 2; equal quantities still give equal
    // hashes.
    return m_priceType.hashCode() + (int) m_quantity + m_unit.hashCode();
  }

  @Override
  public String toString() {
    return "m_priceType=" + m_priceType + ", m_quantity=" + m_quantity + ", m_unit=" + m_unit;
  }

  public PriceTypeQuantityUnit withPriceType(PriceType pt) {
    return new PriceTypeQuantityUnit(pt, m_quantity, m_unit);
  }

  public PriceTypeQuantityUnit withQuantity(double qty) {
    return new PriceTypeQuantityUnit(m_priceType, qty, m_unit);
  }

  public PriceTypeQuantityUnit withUnit(Unit unit) {
    return new PriceTypeQuantityUnit(m_priceType, m_quantity, unit);
  }

  /**
   * isBaseUnit is passed through as given.
   */
  public PriceSpec toPriceSpec(boolean isBaseUnit) {
    return new PriceSpec(m_priceType, m_quantity, m_unit, isBaseUnit);
  }
}
