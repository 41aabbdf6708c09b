/*
 * Describes the plain stop order type: fixed codes and a localized description, FIX type 3 for any
 * order, and a conditional flag.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "stop" entry of the order-type catalogue: type code STP, FIX order type 3.
 */
final class StopOrderType extends OrderType {

  StopOrderType() {
  	super("STP");
  }

  /**
   * The same FIX type 3 is returned by STP QT, STP PRT, TRAIL and TRAIL MIT.
   */
  public String getFixCode() {
  	return "3";
  }

  public String getCreatorCode() {
  	return "STP";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Stop");
  }

  public String getLabel() {
  	return "STP";
  }

  public String getShortName() {
  	return "STP";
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
}
