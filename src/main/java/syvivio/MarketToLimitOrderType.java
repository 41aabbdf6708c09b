package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "market to limit" entry of the order-type catalogue: type code MTL, FIX order type K.
 */
final class MarketToLimitOrderType extends OrderType {

  MarketToLimitOrderType() {
  	super("MTL");
  }

  public String getFixCode() {
  	return "K";
  }

  public String getCreatorCode() {
  	return "MTL";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Market_To_Limit");
  }

  public String getLabel() {
  	return "MTL";
  }

  public String getShortName() {
  	return "MTL";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isAggressive() {
  	return true;
  }
}
