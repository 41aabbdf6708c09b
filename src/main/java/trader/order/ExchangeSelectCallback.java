/*
 * Process callback that checks a security-definition reply against a wanted symbol. It then either
 * resolves the order's exchange through OrderMessageSink or reports failure to the OrderCallback.
 * Errors report failure with the wanted symbol.
 */
package trader.order;

import jclient.ProcessCallback;
import jclient.ProcessContext;
import jclient.TradingClient;
import jclient.FixOrder;
import jclient.OrderContext;

import elrelin.SecDefItem;
import elrelin.SecDefResponse;

import belvalio.AlgoExchangeSettings;

class ExchangeSelectCallback implements ProcessCallback {

    final String symbol;
    final FixOrder order;
    final AlgoExchangeSettings settings;
    final OrderCallback callback;

    ExchangeSelectCallback(String mic, FixOrder order, AlgoExchangeSettings settings, OrderCallback callback) {
        this.symbol = mic;
        this.order = order;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void process(SecDefResponse secDef, TradingClient session, ProcessContext context) {
        boolean flag = OrderEntry.ready;

        // The reply must hold at least one item; only the first item's symbol is compared.
        String symbol = ((SecDefItem) secDef.getItems().get(0)).getSymbol();

        // With OrderEntry.ready false, a null or different symbol (case ignored) fails the
        // callback. A match resolves with the fixed route "SMART" instead of the reply's symbol,
        // e.g. wanted "ABC" and reply "abc" resolve as "SMART".
        if (!flag) {
            if (symbol == null) {
                OrderMessageSink.fail(callback, this.symbol, order);
                return;
            }

            if (!symbol.equalsIgnoreCase(this.symbol)) {
                OrderMessageSink.fail(callback, this.symbol, order);
                return;
            }

            symbol = "SMART";
        }

        // With ready true, the reply's symbol is used as is, the callback is marked done, and fail
        // is then called as well.
        OrderMessageSink.resolve(symbol, order, settings);

        callback.setDone(true);

        if (!flag)
            return;

        OrderMessageSink.fail(callback, this.symbol, order);
    }

    @Override
    public void onError(String message) {
        OrderMessageSink.fail(callback, symbol, order);
    }

    public void onFrameUpdate(OrderContext orderContext) {

    }
}
