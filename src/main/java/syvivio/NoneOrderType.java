/*
 * Limit entry of the order-type catalogue. It passes LMT to the OrderType constructor and reports
 * FIX code 2 for any order. It answers true to price-driven and order-check queries.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "limit" entry of the order-type catalogue: type code LMT, FIX order type 2.
 */
final class NoneOrderType extends OrderType {

  NoneOrderType() {
  	super("LMT");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "LMT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Limit");
  }

  public String getLabel() {
  	return "LMT";
  }

  public String getShortName() {
  	return "LMT";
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
