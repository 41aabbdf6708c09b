/*
 * Holds shared constants for risk positions: fixed status and clearing-brokerage strings, and
 * extended attribute descriptors that each pair an attribute name with the Java class of its
 * values.
 */
package jalvatra.api;

import java.math.BigDecimal;

public class RiskPositionDescriptors
{
  // values
  public static final Object  POSITION_OPENED                     = "OPENED";
  public static final Object  POSITION_CLOSED                     = "CLOSED";
  public static final String DEFAULT_CLEARING_BROKERAGE          = "IB";
  public static final String AWAY_CLEARING_BROKERAGE             = "away";
  public static final String PENDING_CLEARING_BROKERAGE          = "in transit";
  public static final String TRADES_EXECUTED_CLEARING_BROKERAGE  = "trades exec";
 
  /**
   * PNL values are typed as BigDecimal, while the conversion rate below uses FormattedDouble.
   */
  public static final ExtendedAttributeDescriptor PNL             =  new ExtendedAttributeDescriptor( "PNL", BigDecimal.class);
  
  public static final ExtendedAttributeDescriptor POSITION_STATUS          =  new ExtendedAttributeDescriptor( "POSITION_STATUS",String.class);
  
  public static final ExtendedAttributeDescriptor CURRENCY_CONVERSION_RATE =  new ExtendedAttributeDescriptor( "CURRENCY_CONVERSION_RATE",FormattedDouble.class);
  
  public static final ExtendedAttributeDescriptor CLEARING_BROKERAGE       =  new ExtendedAttributeDescriptor( "CLEARING_BROKERAGE",String.class);
  
  public static final ExtendedAttributeDescriptor TRADER                   =  new ExtendedAttributeDescriptor( "TRADER",String.class);
 
  /**
   * Groups the five position descriptors in a fixed order: status, PNL, conversion rate, clearing
   * brokerage, trader.
   */
  public static final ExtendedAttributeDescriptor[] DEFAULT_RISK_POSITION_EAD = new ExtendedAttributeDescriptor[]{POSITION_STATUS,PNL,CURRENCY_CONVERSION_RATE,CLEARING_BROKERAGE,TRADER};
}
