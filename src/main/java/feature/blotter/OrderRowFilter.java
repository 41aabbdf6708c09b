package feature.blotter;

import jclient.TableRow;

/**
 * Decides which rows of an order table are accepted.
 */
interface OrderRowFilter {
  boolean accept(TableRow row);
}
