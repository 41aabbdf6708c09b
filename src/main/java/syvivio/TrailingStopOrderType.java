/*
 * Describes the trailing stop order type: fixed codes and a localized description, FIX type 3 for
 * any order, and flags marking it conditional and needing a layout.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "trailing stop" entry of the order-type catalogue: type code TRAIL, FIX order type 3.
 */
final class TrailingStopOrderType extends OrderType {

  TrailingStopOrderType() {
  	super("TRAIL");
  }

  public String getFixCode() {
  	return "3";
  }

  public String getCreatorCode() {
  	return "TRAIL";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Trailing_Stop");
  }

  public String getLabel() {
  	return "TRAIL";
  }

  public String getShortName() {
  	return "TRAIL";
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

  /**
   * The plain STP entry has the same FIX type 3 and is also conditional, but does not declare this
   * layout flag.
   */
  public boolean requiresLayout() {
  	return true;
  }
}
