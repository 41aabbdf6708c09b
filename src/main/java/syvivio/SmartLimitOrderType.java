/*
 * Describes the volatility (VOL) order type: fixed codes and a localized description, FIX type 2
 * for every order, order checks supported, and a layout requirement.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "volatility" entry of the order-type catalogue: type code VOL, FIX order type 2.
 */
final class SmartLimitOrderType extends OrderType {

  SmartLimitOrderType() {
  	super("VOL");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "VOL";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Volatility");
  }

  public String getLabel() {
  	return "VOL";
  }

  public String getShortName() {
  	return "VOL";
  }

  /**
   * The order is ignored; FIX type 2 is also what OPG, SMART and VWAP return.
   */
  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean requiresLayout() {
  	return true;
  }
}
