/*
 * Tab filter that keeps only blotter table tabs whose content is personal or names the same
 * destination as the order.
 */
package feature.blotter;

import jclient.FixOrder;

import trader.tab.TabEvent;
import trader.tab.TabFilter;

/**
 * Chooses the blotter tabs that show the order's destination.
 */
class OrderTabFilter implements TabFilter {
  final FixOrder order;

  OrderTabFilter(FixOrder order) {
    this.order = order;
  }

  public boolean accept(TabEvent tab) {
    if (!(tab instanceof BlotterTableController))
      return false;
    BlotterContent content = ((BlotterTableController) tab).getContent();
    // A tab with no content is rejected; a personal tab accepts the order whatever its
    // destination.
    return content != null && (content.isPersonal() || jutils.Log.equal(content.getDestinationName(), order.getDestination().getName()));
  }
}
