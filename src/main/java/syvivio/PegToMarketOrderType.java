package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "peg to market" entry of the order-type catalogue: type code PEG MKT, FIX order type P.
 */
final class PegToMarketOrderType extends OrderType {

  PegToMarketOrderType() {
  	super("PEG MKT");
  }

  public String getFixCode() {
  	return "P";
  }

  public String getCreatorCode() {
  	return "PEG MKT";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Peg_To_Market");
  }

  public String getLabel() {
  	return "PEG MKT";
  }

  public String getShortName() {
  	return "PEG MKT";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public char getExecInstChar() {
  	return 'P';
  }

  public boolean isPegged() {
  	return true;
  }

  public boolean requiresLayout() {
  	return true;
  }
}
