package feature.blotter;

import jclient.TableRow;

class LiveOrderFilter implements OrderFilter {

  @Override
  public boolean accepts(TableRow row) {
    int mode = TicketsPanel.mode;
    // Null rows or null orders are rejected in every mode.
    if (row == null || row.getOrder() == null)
      return false;

    return row.getOrder().isLive();
  }
}
