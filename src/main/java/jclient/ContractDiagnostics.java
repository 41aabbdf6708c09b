/*
 * Builds one text from the contract's definition, validity and halt state, the session's
 * subscription of it, its delay and frozen flags, top of book, last price and minimum tick, and
 * shows it in a message box over the session's owner window.
 */
package jclient;

import jutils.Log;

/** What the session holds for one contract, shown in a message box. */
public class ContractDiagnostics {
    private final OrderContext contract;

    ContractDiagnostics(OrderContext contract) {
        this.contract = contract;
    }

    public void display() {
        MarketData data = contract.marketData();
        // Bid and ask are written size first, as "size x price".
        Log.showMessage(TradingClient.getInstance().owner(), contract.getSymbol() + " (" + contract.getConid() + ") "
                + contract.getPositionType() + " @" + contract.getExchange() + " " + contract.getCurrency()
                + "\nvalid: " + contract.isValid() + "  halted: " + contract.getHalted()
                + "\nsubscribed: " + TradingClient.getInstance().getMarketDataManager().isSubscribed(contract)
                + "  delayed: " + data.isDelayed() + "  frozen: " + data.isFrozen()
                + "\nbid " + data.bidSize() + " x " + data.bid() + "  ask " + data.askSize() + " x " + data.ask()
                + "  last " + data.last()
                + "\nmin tick: " + contract.getRules().getPriceIncrement().getMinTick());
    }
}
