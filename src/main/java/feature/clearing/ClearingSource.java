package feature.clearing;

import java.util.List;

import jfix.PositionType2;
import norrivio.attribs.Clearing;

/**
 * The clearing state of an order panel as the clearing combos read it.
 */
public interface ClearingSource
{
  Clearing getClearing();

  boolean isSelected();

  ClearingMode getClearingMode();

  boolean isAllowed();

  boolean isReadOnly();

  String getAccount();

  String getSubAccount();

  String getClearingCode();

  boolean hasContract();

  boolean isClearingSupported();

  String getContractSymbol();

  PositionType2 getContractPositionType();

  List getContractGroups();
}
