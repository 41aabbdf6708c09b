/*
 * Describes the trailing limit-if-touched order type: TRAIL LIT serves as type code, creator code,
 * label and short name, FIX type 4 comes back for any order, and flags mark it conditional,
 * price-driven and needing a layout.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "trailing limit if touched" entry of the order-type catalogue: type code TRAIL LIT, FIX order type 4.
 */
final class TrailLimitOrderType extends OrderType {

  TrailLimitOrderType() {
  	super("TRAIL LIT");
  }

  public String getFixCode() {
  	return "4";
  }

  public String getCreatorCode() {
  	return "TRAIL LIT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Trailing_Limit_If_Touched");
  }

  public String getLabel() {
  	return "TRAIL LIT";
  }

  public String getShortName() {
  	return "TRAIL LIT";
  }

  /**
   * The order is never read; the result is always getFixCode, here 4.
   */
  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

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
