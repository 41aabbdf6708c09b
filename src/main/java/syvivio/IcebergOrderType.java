/*
 * Iceberg entry of the order-type catalogue. It passes ICE to the OrderType constructor and
 * reports FIX code 2 for any order. It answers true to requiresLayout, price-driven and
 * order-check queries.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "iceberg" entry of the order-type catalogue: type code ICE, FIX order type 2.
 */
final class IcebergOrderType extends OrderType {

  IcebergOrderType() {
  	super("ICE");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "ICE";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Iceberg");
  }

  public String getLabel() {
  	return "ICE";
  }

  public String getShortName() {
  	return "ICE";
  }

  public String getOrderTypeFor(FixOrder order) {
  	// The order is not inspected; the result is always the fixed code.
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean requiresLayout() {
  	return true;
  }

  public boolean isPriceDriven() {
  	return true;
  }
}
