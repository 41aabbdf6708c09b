/*
 * Describes the VWAP order type: fixed codes and a localized description, FIX type 2 for every
 * order, order checks supported, and a layout requirement.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "vwap" entry of the order-type catalogue: type code VWAP, FIX order type 2.
 */
final class VwapOrderType extends OrderType {

  VwapOrderType() {
  	super("VWAP");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "VWAP";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Vwap");
  }

  public String getLabel() {
  	return "VWAP";
  }

  public String getShortName() {
  	return "VWAP";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  /**
   * VOL has the same FIX type 2 and this same flag; only the codes and description key separate
   * the two.
   */
  public boolean requiresLayout() {
  	return true;
  }
}
