package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "fill or kill" entry of the order-type catalogue: type code FOK, FIX order type 2.
 */
final class FillOrKillOrderType extends OrderType {

  FillOrKillOrderType() {
  	super("FOK");
  }

  public String getFixCode() {
  	return "2";
  }

  public String getCreatorCode() {
  	return "FOK";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Fill_Or_Kill");
  }

  public String getLabel() {
  	return "FOK";
  }

  public String getShortName() {
  	return "FOK";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isPriceDriven() {
  	return true;
  }
}
