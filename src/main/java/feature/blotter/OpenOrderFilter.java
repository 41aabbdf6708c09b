package feature.blotter;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * Only rows holding an open order are accepted; null rows or rows without an order are rejected.
 */
class OpenOrderFilter implements OrderRowFilter {
  public boolean accept(TableRow tableRow) {
    if (tableRow == null)
      return false; 
    FixOrder fixOrder = tableRow.getOrder();
    if (fixOrder == null)
      return false; 
    return fixOrder.isOpen();
  }
}
