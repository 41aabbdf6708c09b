/*
 * On an exchanges update, reapplies the order's algo attributes to the algo parameters of its
 * current destination, then refreshes the order's algo; outside compat mode, inactive attributes
 * stop the update first.
 */
package jclient;

import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchanges;

class AlgoExchangeListener
    implements ExchangesListener
{

    final FixOrder order;

    public void onExchanges(AlgoExchanges exchanges)
    {
        AlgoAttributeMap attributes = order.getAlgoAttributes();
        if (!App.compatMode)
        {
            if (!attributes.isActive())
            {
                return;
            }
            attributes = order.getAlgoAttributes();
        }
        attributes.apply(order.getAlgoParams(order.getDestination()));
        order.updateAlgo();
    }

    AlgoExchangeListener(FixOrder order)
    {
        this.order = order;
    }
}
