package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "market on close" entry of the order-type catalogue: type code MOC, FIX order type 5.
 */
final class OnCloseOrderType extends OrderType {

  OnCloseOrderType() {
  	super("MOC");
  }

  public String getFixCode() {
  	return "5";
  }

  public String getCreatorCode() {
  	return "MOC";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Market_On_Close");
  }

  public String getLabel() {
  	return "MOC";
  }

  public String getShortName() {
  	return "MOC";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }
}
