package feature.blotter;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * Only rows holding an open order are accepted; in mode 0, null rows or rows without an order are
 * rejected.
 */
class OpenOrderFilter implements OrderRowFilter {
  public boolean accept(TableRow tableRow) {
    int m_mode = TicketsPanel.mode;
    if (m_mode == 0) {
      if (tableRow == null)
        return false; 
    } 
    FixOrder fixOrder = tableRow.getOrder();
    if (m_mode == 0) {
      if (fixOrder == null)
        return false; 
      fixOrder = tableRow.getOrder();
    } 
    return fixOrder.isOpen();
  }
}
