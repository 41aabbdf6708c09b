package com.ib.chart.gui;

import jclient.popup.BuildFlags;

import trader.action.TraderAction;

/**
 * Tool bar actions popup menu
 */
class ActionPopupMenu extends BuildFlags
{
  /**
   * One menu item per action, in array order.
   */
  public ActionPopupMenu(final TraderAction[] actions)
  {
    for(TraderAction action : actions)
    {
      addItem(action.createMenuItem());
    }
  }
}
