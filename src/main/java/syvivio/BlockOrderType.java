/*
 * Block entry of the order-type catalogue. It passes BLOCK to the OrderType constructor and
 * reports FIX code 2 for any order. It answers true to price-driven and order-check queries.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "block" entry of the order-type catalogue: type code BLOCK, FIX order type 2.
 */
final class BlockOrderType extends OrderType {

  BlockOrderType() {
  	super("BLOCK");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "BLOCK";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Block");
  }

  public String getLabel() {
  	return "BLOCK";
  }

  public String getShortName() {
  	return "BLOCK";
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
