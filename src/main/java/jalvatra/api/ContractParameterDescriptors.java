/*
 * Defines shared constants for contract parameters. CALL, PUT, EUROPEAN and AMERICAN are value
 * tokens for option right and exercise style. Each extended attribute descriptor pairs a name with
 * the Java type its value holds. The per-asset-class arrays list which descriptors a contract of
 * that kind carries. The arrays reuse the same descriptor instances, so every list refers to one
 * shared object per attribute.
 */
package jalvatra.api;

import java.math.BigDecimal;
import java.util.Calendar;

/**
  A static collection of descriptor identifiers and the descriptors themselves
  that are used with ContractParameter.
*/
public class ContractParameterDescriptors {
  /**
   * Right values are Character objects, matching the Character type declared by RIGHT; EUROPEAN
   * and AMERICAN are strings, matching the String type of EX_STYLE.
   */
  public static final Object CALL = new Character('C');
  public static final Object PUT = new Character('P');
  public static final Object EUROPEAN = "EUROPEAN";
  public static final Object AMERICAN = "AMERICAN";
  public static final ExtendedAttributeDescriptor IBUNDERLYING = new ExtendedAttributeDescriptor("IBUNDERLYING", String.class);
  public static final ExtendedAttributeDescriptor SETTLEMENT_CURRENCY = new ExtendedAttributeDescriptor("SETTLEMENT_CURRENCY", String.class);
  public static final ExtendedAttributeDescriptor FOREIGN_CURRENCY = new ExtendedAttributeDescriptor("FOREIGN_CURRENCY", String.class);
  public static final ExtendedAttributeDescriptor LISTING_EXCHANGE = new ExtendedAttributeDescriptor("LISTING_EXCHANGE", String.class);
  public static final ExtendedAttributeDescriptor INDUSTRY_GROUP = new ExtendedAttributeDescriptor("INDUSTRY_GROUP", IndustryGroup.class);
  public static final ExtendedAttributeDescriptor LAST_TRADING_DATE = new ExtendedAttributeDescriptor("LAST_TRADING_DATE", Calendar.class);
  public static final ExtendedAttributeDescriptor STRIKE = new ExtendedAttributeDescriptor("STRIKE", java.math.BigDecimal.class);
  public static final ExtendedAttributeDescriptor RIGHT = new ExtendedAttributeDescriptor("RIGHT", Character.class);
  public static final ExtendedAttributeDescriptor EX_STYLE = new ExtendedAttributeDescriptor("EX_STYLE", String.class);
  public static final ExtendedAttributeDescriptor MULTIPLIER = new ExtendedAttributeDescriptor("MULTIPLIER", java.math.BigDecimal.class);
  /**
   * Values of this attribute are SettlementMethod constants from the enum below.
   */
  public static final ExtendedAttributeDescriptor SETTLEMENT_METHOD = new ExtendedAttributeDescriptor("SETTLEMENT_METHOD", jalvatra.api.ContractParameterDescriptors.SettlementMethod.class);
  public static final ExtendedAttributeDescriptor IB_PHYS_DELIV = new ExtendedAttributeDescriptor("IB_PHYS_DELIV", Boolean.class);

  /**
    Indicator of the settlement method.
  */
  public enum SettlementMethod {
      /**
       * Both groups of constants share one enum, and ordinals follow declaration order, so
       * reordering constants changes ordinal() and compareTo results.
       */
      UNKNOWN, CASH, PHYSICAL,
      // the descriptors ContractParameterImpl maps the security definition's methods to
      Undefined, Delivery, Cash, Binary, Trunc
  }

  /**
   * Index and stock contracts use the same four descriptors in the same order. The cash list
   * replaces INDUSTRY_GROUP with FOREIGN_CURRENCY.
   */
  public static final ExtendedAttributeDescriptor[] DEFAULT_INDEX_EAD = { IBUNDERLYING, LISTING_EXCHANGE, SETTLEMENT_CURRENCY, INDUSTRY_GROUP };
  public static final ExtendedAttributeDescriptor[] DEFAULT_STK_EAD = { IBUNDERLYING, LISTING_EXCHANGE, SETTLEMENT_CURRENCY, INDUSTRY_GROUP };
  public static final ExtendedAttributeDescriptor[] DEFAULT_CASH_EAD = { IBUNDERLYING, LISTING_EXCHANGE, SETTLEMENT_CURRENCY, FOREIGN_CURRENCY };
  /**
   * Futures and options share the settlement and delivery descriptors. Options add STRIKE, RIGHT
   * and EX_STYLE, placing STRIKE and RIGHT right after LAST_TRADING_DATE.
   */
  public static final ExtendedAttributeDescriptor[] DEFAULT_FUT_EAD = { IBUNDERLYING, LAST_TRADING_DATE, MULTIPLIER, SETTLEMENT_CURRENCY, SETTLEMENT_METHOD, IB_PHYS_DELIV };
  public static final ExtendedAttributeDescriptor[] DEFAULT_OPT_EAD = { IBUNDERLYING, LAST_TRADING_DATE, STRIKE, RIGHT, EX_STYLE, MULTIPLIER, SETTLEMENT_CURRENCY, SETTLEMENT_METHOD, IB_PHYS_DELIV };
}
