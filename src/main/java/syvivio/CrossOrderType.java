/*
 * Cross entry of the order-type catalogue. It passes CROSS to the OrderType constructor and
 * reports FIX code 2 for any order. It answers true to price-driven and order-check queries.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "cross" entry of the order-type catalogue: type code CROSS, FIX order type 2.
 */
final class CrossOrderType extends OrderType {

  CrossOrderType() {
  	super("CROSS");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "CROSS";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Cross");
  }

  public String getLabel() {
  	return "CROSS";
  }

  public String getShortName() {
  	return "CROSS";
  }

  public String getOrderTypeFor(FixOrder order) {
  	// Returns the same code whatever the order holds.
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isPriceDriven() {
  	return true;
  }
}
