package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "trailing market if touched" entry of the order-type catalogue: type code TRAIL MIT, FIX order type 3.
 */
final class StopFamilyOrderType extends OrderType {

  StopFamilyOrderType() {
  	super("TRAIL MIT");
  }

  public String getFixCode() {
  	return "3";
  }

  public String getCreatorCode() {
  	return "TRAIL MIT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Trailing_Market_If_Touched");
  }

  public String getLabel() {
  	return "TRAIL MIT";
  }

  public String getShortName() {
  	return "TRAIL MIT";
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

  public boolean requiresLayout() {
  	return true;
  }
}
