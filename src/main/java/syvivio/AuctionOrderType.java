/*
 * Auction entry of the order-type catalogue. It passes AUC to the OrderType constructor and
 * reports the fixed FIX code 2 for any order. It answers true to auction, price-driven and
 * order-check queries.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "auction" entry of the order-type catalogue: type code AUC, FIX order type 2.
 */
final class AuctionOrderType extends OrderType {

  AuctionOrderType() {
  	super("AUC");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "AUC";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Auction");
  }

  public String getLabel() {
  	return "AUC";
  }

  public String getShortName() {
  	return "AUC";
  }

  public String getOrderTypeFor(FixOrder order) {
  	// Ignores the order's fields and returns the fixed code.
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isAuction() {
  	return true;
  }

  public boolean isPriceDriven() {
  	return true;
  }
}
