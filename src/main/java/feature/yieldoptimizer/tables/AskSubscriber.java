/*
 * Data callback that, on each contract it receives, requests that contract's ask price through an
 * AskPriceListener carrying the table and quantity, so the order is placed only after the price
 * reply. Errors are ignored.
 */
package feature.yieldoptimizer.tables;

import jclient.PriceType;
import jclient.Contract2;

import trader.common.data.DataCallback;

class AskSubscriber implements  DataCallback {
    final MaximizerSBLTable table; 
    final int quantity;
    AskSubscriber( MaximizerSBLTable table, int qty) {
        this.table = table;
        quantity = qty;
    }
        
    @Override
    public void onContract( Contract2 contract) {
        AskPriceListener listener = new AskPriceListener( table, contract, quantity);
        contract.marketData().requestPrice( PriceType.ASK, 4000, listener);
    }
    
    @Override
    public void onError( String error ) {
    }
}
