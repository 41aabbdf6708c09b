/*
 * Midpoint entry of the order-type catalogue. It passes MIDPT to the OrderType constructor and
 * reports FIX code P for any order. It supplies M as its exec-instruction character and answers
 * true to pegged and order-check queries.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "midpoint" entry of the order-type catalogue: type code MIDPT, FIX order type P.
 */
final class MidpointOrderType extends OrderType {

  MidpointOrderType() {
  	super("MIDPT");
  }

  public String getFixCode() {
  	return "P";
  }

  public String getCreatorCode() {
  	return "MIDPT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Midpoint");
  }

  public String getLabel() {
  	return "MIDPT";
  }

  public String getShortName() {
  	return "MIDPT";
  }

  public String getOrderTypeFor(FixOrder order) {
  	// The order is not inspected; the result is always the fixed code.
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public char getExecInstChar() {
  	return 'M';
  }

  public boolean isPegged() {
  	return true;
  }
}
