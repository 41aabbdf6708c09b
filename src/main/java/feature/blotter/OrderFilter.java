package feature.blotter;

import jclient.TableRow;

/**
 * Decides which rows of a blotter table are shown.
 */
interface OrderFilter {
    boolean accepts(TableRow row);
}
