/*
 * Market entry of the order-type catalogue. It passes MKT to the OrderType constructor and reports
 * FIX code 1 for any order. It answers true to aggressive and order-check queries.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "market" entry of the order-type catalogue: type code MKT, FIX order type 1.
 */
final class MarketOrderType extends OrderType {

  MarketOrderType() {
  	super("MKT");
  }

  public String getFixCode() {
  	return "1";
  }

  public String getCreatorCode() {
  	return "MKT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Market");
  }

  public String getLabel() {
  	return "MKT";
  }

  public String getShortName() {
  	return "MKT";
  }

  public String getOrderTypeFor(FixOrder order) {
  	// Returns the same code whatever the order holds.
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isAggressive() {
  	return true;
  }
}
