/*
 * Describes the on-open order type in the catalogue: fixed codes and a localized description, a
 * FIX type that does not depend on the order, and flags marking it open-only and price-driven.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "on open" entry of the order-type catalogue: type code OPG, FIX order type 2.
 */
final class OnOpenOrderType extends OrderType {

  OnOpenOrderType() {
  	super("OPG");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "OPG";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("On_Open");
  }

  public String getLabel() {
  	return "OPG";
  }

  public String getShortName() {
  	return "OPG";
  }

  /**
   * The order is never read, so every order of this type maps to FIX type 2.
   */
  public String getOrderTypeFor(FixOrder order) {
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
