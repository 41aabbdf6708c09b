/*
 * Builds a popup menu that holds one item for each given action, in array order, with each item
 * created by its own action.
 */
package com.ib.chart.gui;

import jclient.popup.AttachablePopupMenu;

import trader.action.TraderAction;

/**
 * Tool bar actions popup menu
 */
class ActionPopupMenu extends AttachablePopupMenu
{
  public ActionPopupMenu(final TraderAction[] actions)
  {
    for(TraderAction action : actions)
    {
      addItem(action.createMenuItem());
    }
  }
}
