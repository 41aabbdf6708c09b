package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "market if touched" entry of the order-type catalogue: type code MIT, FIX order type J.
 */
final class MarketIfTouchedOrderType extends OrderType {

  MarketIfTouchedOrderType() {
  	super("MIT");
  }

  public String getFixCode() {
  	return "J";
  }

  public String getCreatorCode() {
  	return "MIT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Market_If_Touched");
  }

  public String getLabel() {
  	return "MIT";
  }

  public String getShortName() {
  	return "MIT";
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
