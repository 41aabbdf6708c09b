/*
 * Sends one asynchronous combo-key request per conid/exchange pair and routes each reply to a
 * ComboKeyCallback that carries the pair's index. ConidExchangeComboKey pairs go to the combo-key
 * service with the override flag. Other pairs go through the general request service for the
 * current account, tagged "ComboKey". All callbacks share one targets array and one results
 * holder, both sized to the pair count.
 */
package trader.common;

import jclient.OrderContext;
import jclient.TradingClient;

import jalrorio.ConidExchangeComboKey;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import trader.common.data.ContextsCallback;

public class ComboKeyRequester
{

    private ComboKeyRequester(ContextsCallback source)
    {
        this.source = source;
    }

    public void requestComboKeys(ArConidExchangePair pairs, boolean override)
    {
        OrderContext targets[] = new OrderContext[pairs.size()];
        ComboKeyResults results = new ComboKeyResults();
        for(int i = 0; i < pairs.size(); i++)
        {
            ConidExchangePair pair = pairs.get(i);
            if(pair instanceof ConidExchangeComboKey)
            {
                TradingClient.instance().comboKeyService().request((ConidExchangeComboKey)pair, override, new ComboKeyCallback(source, targets, results, i));
                continue;
            }
            TradingClient.instance().requests().request(pair, TradingClient.instance().currentAccount(), "ComboKey", new ComboKeyCallback(source, targets, results, i));
        }

    }

    /**
     * This is the only public entry point, and each call builds a fresh requester, so the targets
     * array and results holder belong to a single batch.
     */
    public static void requestComboKeys(ArConidExchangePair pairs, boolean override, ContextsCallback source)
    {
        (new ComboKeyRequester(source)).requestComboKeys(pairs, override);
    }

    private final ContextsCallback source;
}
