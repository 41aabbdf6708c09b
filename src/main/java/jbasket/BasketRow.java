package jbasket;

import jclient.OrderContext;
import jclient.TableRow;

/**
 * A row of a basket: one contract of the basket's orders.
 */
public class BasketRow extends TableRow {
    public BasketRow(OrderContext context) {
        super(context);
    }
}
