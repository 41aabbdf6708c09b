/*
 * Describes the trailing stop-limit order type: TRAIL LIMIT serves as type code, creator code,
 * label and short name, FIX type 4 comes back for any order, and flags mark it conditional,
 * price-driven and needing a layout.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "trailing stop limit" entry of the order-type catalogue: type code TRAIL LIMIT, FIX order type 4.
 */
final class TrailingStopLimitOrderType extends OrderType {

  TrailingStopLimitOrderType() {
  	super("TRAIL LIMIT");
  }

  public String getFixCode() {
  	return "4";
  }

  public String getCreatorCode() {
  	return "TRAIL LIMIT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Trailing_Stop_Limit");
  }

  public String getLabel() {
  	return "TRAIL LIMIT";
  }

  public String getShortName() {
  	return "TRAIL LIMIT";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  /**
   * The same three flags as TRAIL LIT, with the same FIX type; the two differ only in their codes
   * and description key.
   */
  public boolean isConditional() {
  	return true;
  }

  public boolean requiresLayout() {
  	return true;
  }

  public boolean isPriceDriven() {
  	return true;
  }
}
