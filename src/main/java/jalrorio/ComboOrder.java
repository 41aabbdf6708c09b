package jalrorio;

import jclient.OrderContext;
import jclient.TradingClient;

import jalrorio.proxy.ComboProxy;

import jutils.Log;

/**
 * A combo order being placed: the strategy model it comes from and the proxy that gets it once
 * it is built. {@link #getPlacement()} places it.
 */
public class ComboOrder {
    private final ComboStrategyModel strategyModel;
    private final ComboProxy proxy;
    private OrderContext order;
    private boolean recalcPrices;

    public ComboOrder(ComboStrategyModel strategyModel, ComboProxy proxy) {
        this.strategyModel = strategyModel;
        this.proxy = proxy;
    }

    public ComboStrategyModel getStrategyModel() {
        return strategyModel;
    }

    public ComboProxy getProxy() {
        return proxy;
    }

    /** The built order, null before placing or when the legs gave none. */
    public OrderContext getOrder() {
        return order;
    }

    /** True when the order was placed with its prices to be recalculated. */
    public boolean isRecalcPrices() {
        return recalcPrices;
    }

    public Placement getPlacement() {
        return new Placement();
    }

    /** Builds the order from the strategy model's leg definition and hands it to the proxy. */
    public class Placement {
        /**
         * @param complete true to hand the built order to the proxy
         * @param recalc   true when the prices are to be recalculated (read through isRecalcPrices)
         */
        public void place(boolean complete, boolean recalc) {
            recalcPrices = recalc || (proxy != null && proxy.isFlagged());
            ComboLegDefinition def = strategyModel == null ? null : strategyModel.getDefinition();
            if (def == null) {
                Log.warn("combo has no leg definition");
                return;
            }
            order = TradingClient.getInstance().getOrderBuilder().buildOrder(def.getSecDef(), def);
            if (order == null) {
                Log.warn("can't construct combo ec");
                return;
            }
            if (complete && proxy != null) {
                proxy.onComplete(ComboOrder.this);
            }
        }
    }
}
