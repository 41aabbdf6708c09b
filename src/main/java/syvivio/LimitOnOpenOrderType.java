/*
 * Limit-on-open entry of the order-type catalogue. It passes LOO to the OrderType constructor and
 * reports FIX code 2 for any order. It answers true to open-only, price-driven and order-check
 * queries.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "limit on open" entry of the order-type catalogue: type code LOO, FIX order type 2.
 */
final class LimitOnOpenOrderType extends OrderType {

  LimitOnOpenOrderType() {
  	super("LOO");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "LOO";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Limit_On_Open");
  }

  public String getLabel() {
  	return "LOO";
  }

  public String getShortName() {
  	return "LOO";
  }

  public String getOrderTypeFor(FixOrder order) {
  	// The order is not inspected; the result is always the fixed code.
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isOpenOnly() {
  	return true;
  }

  public boolean isPriceDriven() {
  	return true;
  }
}
