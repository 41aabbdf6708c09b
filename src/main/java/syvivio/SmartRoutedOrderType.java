/*
 * Describes the smart-routed order type: fixed codes and a localized description, FIX type 2
 * regardless of the order, and flags marking it smart-routed and price-driven.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "smart routed" entry of the order-type catalogue: type code SMART, FIX order type 2.
 */
final class SmartRoutedOrderType extends OrderType {

  SmartRoutedOrderType() {
  	super("SMART");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "SMART";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Smart_Routed");
  }

  public String getLabel() {
  	return "SMART";
  }

  public String getShortName() {
  	return "SMART";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isSmartRouted() {
  	return true;
  }

  /**
   * Price-driven like OPG, STP LMT, TRAIL LIT and TRAIL LIMIT.
   */
  public boolean isPriceDriven() {
  	return true;
  }
}
