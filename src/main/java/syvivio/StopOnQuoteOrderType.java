package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "stop on quote" entry of the order-type catalogue: type code STP QT, FIX order type 3.
 */
final class StopOnQuoteOrderType extends OrderType {

  StopOnQuoteOrderType() {
  	super("STP QT");
  }

  public String getFixCode() {
  	return "3";
  }

  public String getCreatorCode() {
  	return "STP QT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Stop_On_Quote");
  }

  public String getLabel() {
  	return "STP QT";
  }

  public String getShortName() {
  	return "STP QT";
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

  public boolean isQuoteDriven() {
  	return true;
  }
}
