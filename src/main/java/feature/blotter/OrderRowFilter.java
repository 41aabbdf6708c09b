package feature.blotter;

import jclient.TableRow;

/**
 * Decides which order rows a blotter list takes.
 */
interface OrderRowFilter {
    boolean accept(TableRow row);
}
