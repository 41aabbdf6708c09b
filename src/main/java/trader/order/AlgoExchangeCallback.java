/*
 * Receives the loaded algo exchanges for an order and may select the stored symbol as the order's
 * exchange. The choice depends on the OrderEntry.ready flag and on exchange info looked up for the
 * order's contract. Unless an early return cuts it short, it then adds the exchanges chosen by the
 * algo settings to the order's exchange set.
 */
package trader.order;

import norrivio.algo.AlgoExchanges;

import jclient.AlgoExchangesCallback;
import jclient.FixOrder;
import jclient.OrderContext;

import syvivio.ExchangeInfo;

import belvalio.AlgoExchangeSettings;

class AlgoExchangeCallback implements AlgoExchangesCallback {

    final FixOrder order;
    final String symbol;
    final AlgoExchangeSettings settings;

    AlgoExchangeCallback(FixOrder order, String symbol, AlgoExchangeSettings settings) {
        this.order = order;
        this.symbol = symbol;
        this.settings = settings;
    }

    @Override
    public void onExchangesLoaded(AlgoExchanges exchanges) {
        boolean flag = OrderEntry.ready;

        OrderContext context = order.getContext();

        ExchangeInfo item = OrderMessageSink.instance().getExchangeService().lookup(context.getAccount(),
                symbol,
                context.getSecType(),
                context.getLocalSymbol(),
                context.getRoute(),
                null);

        // A null exchanges argument leaves the order untouched.
        if (exchanges != null) {
            boolean check = item.isSupported();

            // With ready false, the symbol is selected only if the exchange is not supported, is
            // algo-applicable and is in the context's exchanges; a failing step returns before the
            // exchange set changes. With ready true, selection follows isSupported alone.
            if (!flag) {
                if (check)
                    return;

                check = item.isAlgoApplicable();
            }

            if (!flag) {
                if (!check)
                    return;

                check = order.getContext().getExchanges().contains(symbol);
            }

            if (check)
                order.selectExchange(symbol);

            // Runs whether or not the symbol was selected, as long as no early return happened
            // above.
            order.getExchangeSet().add(settings.getAlgoExchanges().select(exchanges, true));
        }
    }
}
