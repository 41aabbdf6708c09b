/*
 * Describes the stop-limit order type: fixed codes and a localized description, FIX type 4 for any
 * order, and flags marking it conditional and price-driven.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "stop limit" entry of the order-type catalogue: type code STP LMT, FIX order type 4.
 */
final class StopLimitOrderType extends OrderType {

  StopLimitOrderType() {
  	super("STP LMT");
  }

  /**
   * Type 4 is shared with TRAIL LIT and TRAIL LIMIT, so the FIX code alone cannot tell these
   * apart.
   */
  public String getFixCode() {
  	return "4";
  }

  public String getCreatorCode() {
  	return "STP LMT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Stop_Limit");
  }

  public String getLabel() {
  	return "STP LMT";
  }

  public String getShortName() {
  	return "STP LMT";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isConditional() {
  	return true;
  }

  public boolean isPriceDriven() {
  	return true;
  }
}
