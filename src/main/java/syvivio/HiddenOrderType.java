/*
 * Hidden entry of the order-type catalogue. It passes HID to the OrderType constructor and reports
 * FIX code 2 for any order. It answers true to the hidden, non-display, price-driven and
 * order-check queries.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "hidden" entry of the order-type catalogue: type code HID, FIX order type 2.
 */
final class HiddenOrderType extends OrderType {

  HiddenOrderType() {
  	super("HID");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "HID";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Hidden");
  }

  public String getLabel() {
  	return "HID";
  }

  public String getShortName() {
  	return "HID";
  }

  public String getOrderTypeFor(FixOrder order) {
  	// The order is not inspected; the result is always the fixed code.
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isHidden() {
  	return true;
  }

  public boolean isNonDisplay() {
  	return true;
  }

  public boolean isPriceDriven() {
  	return true;
  }
}
