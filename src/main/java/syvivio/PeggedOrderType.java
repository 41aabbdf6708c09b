/*
 * Describes the pegged order type: its codes and localized description, FIX type P whatever the
 * order is, and flags marking it pegged and needing a layout.
 */
package syvivio;

import jclient.FixOrder;
import ji18n.LanguageBundles;

/**
 * The "pegged" entry of the order-type catalogue: type code PEG, FIX order type P.
 */
final class PeggedOrderType extends OrderType {

  PeggedOrderType() {
  	super("PEG");
  }

  public String getFixCode() {
  	return "P";
  }

  public String getCreatorCode() {
  	return "PEG";
  }

  public String getDescription() {
  	return LanguageBundles.getDisplayString("Pegged");
  }

  public String getLabel() {
  	return "PEG";
  }

  public String getShortName() {
  	return "PEG";
  }

  /**
   * P is also what REL and PEG MKT return, so the FIX type alone does not tell these three apart.
   */
  public String getOrderTypeFor(FixOrder order) {
  	return getFixCode();
  }

  public boolean supportsOrderCheck(FixOrder o) {
  	return true;
  }

  public boolean isPegged() {
  	return true;
  }

  public boolean requiresLayout() {
  	return true;
  }
}
