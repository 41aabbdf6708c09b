package jclient;

import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchanges;

class AlgoExchangeListener
    implements ExchangesListener
{

    final FixOrder order;

    public void onExchanges(AlgoExchanges algoexchanges)
    {
        AlgoAttributeMap algoattributemap = order.getAlgoAttributes();
        if (!App.compatMode)
        {
            if (!algoattributemap.isActive())
            {
                return;
            }
            algoattributemap = order.getAlgoAttributes();
        }
        algoattributemap.apply(order.getAlgoParams(order.getDestination()));
        order.updateAlgo();
    }

    AlgoExchangeListener(FixOrder fixorder)
    {
        order = fixorder;
    }
}
