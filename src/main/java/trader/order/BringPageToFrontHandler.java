/*
 * Order event handler that brings a given RowTable page to the front and ignores the order and
 * page mode.
 */
package trader.order;

import jclient.FixOrder;
import jclient.RowTable;

import jutils.Log;

public class BringPageToFrontHandler implements OrderEventHandler {

    private final RowTable page;

    public BringPageToFrontHandler(RowTable page) {
        this.page = page;
    }

    @Override
    public void handle(FixOrder order, PageMode pageMode) {

        boolean flag = OrderEntry.ready;

        // With ready false, a null page logs a warning and returns before the call. With ready
        // true, the page is raised and the same warning is logged afterwards.
        if (!flag) {
            if (page == null) {
                Log.warn("can't bring page to front - it is null");
                return;
            }
        }

        page.bringToFront();

        if (!flag)
            return;

        Log.warn("can't bring page to front - it is null");
    }
}
