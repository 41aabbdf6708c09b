/*
 * Price callback that places an order with side '1' for a fixed contract and quantity on the
 * table's optimizer tab. The order goes out the same way whether a price arrives or not, and the
 * price value itself is never used.
 */
package feature.yieldoptimizer.tables;

import jclient.PriceListener;
import jclient.Contract2;
import jclient.OrderContext;

class AskPriceListener implements PriceListener {
    private OrderContext security;
    private int quantity;
    final MaximizerSBLTable table;

    public AskPriceListener( MaximizerSBLTable table, Contract2 c, int qty) {
        this.table = table;
        // The contract must also be an OrderContext; otherwise this cast throws.
        security = (OrderContext) c;
        quantity = qty;
    }

    @Override
    public void onPrice( double price) {
        table.mainPanel().placeOrder(
            security, 
            '1', 
            quantity);
    }
    
    @Override
    public void onNoPrice() { //No Price
        table.mainPanel().placeOrder(
            security, 
            '1', 
            quantity);
    }
}
