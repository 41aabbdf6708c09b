package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "stop protect" entry of the order-type catalogue: type code STP PRT, FIX order type 3.
 */
final class StopPriceOrderType extends OrderType {

  StopPriceOrderType() {
  	super("STP PRT");
  }

  public String getFixCode() {
  	return "3";
  }

  public String getCreatorCode() {
  	return "STP PRT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Stop_Protect");
  }

  public String getLabel() {
  	return "STP PRT";
  }

  public String getShortName() {
  	return "STP PRT";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isConditional() {
  	return true;
  }
}
