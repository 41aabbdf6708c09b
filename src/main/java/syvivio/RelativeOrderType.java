/*
 * Describes the relative order type: fixed codes and a localized description, FIX type P for every
 * order, and flags marking it pegged and needing a layout.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "relative" entry of the order-type catalogue: type code REL, FIX order type P.
 */
final class RelativeOrderType extends OrderType {

  RelativeOrderType() {
  	super("REL");
  }

  public String getFixCode() {
  	return "P";
  }

  public String getCreatorCode() {
  	return "REL";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Relative");
  }

  public String getLabel() {
  	return "REL";
  }

  public String getShortName() {
  	return "REL";
  }

  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  /**
   * R sets this entry apart from PEG, which has the same FIX type P and the same flags but
   * declares no exec-inst char.
   */
  public char getExecInstChar() {
  	return 'R';
  }

  public boolean isPegged() {
  	return true;
  }

  public boolean requiresLayout() {
  	return true;
  }
}
