package trader.common;

import elrelin.SecDef;
import elrelin.SecDefResponse;

import jclient.OrderContext;
import jclient.SecDefCallback;
import jclient.SecDefProcessor;
import jclient.TradingClient;

import trader.common.data.ContextsCallback;

/**
 * Takes the answer to one combo-key request: the context of the definition goes to its place in
 * the shared targets (none when nothing came back), and once every request of the batch is
 * answered the targets go to the source.
 */
class ComboKeyCallback implements SecDefProcessor
{
    final ContextsCallback source;
    final OrderContext[] targets;
    final ComboKeyResults results;
    final int index;

    ComboKeyCallback(ContextsCallback source, OrderContext[] targets, ComboKeyResults results, int index)
    {
        this.source = source;
        this.targets = targets;
        this.results = results;
        this.index = index;
    }

    public void process(SecDefResponse response, TradingClient client, SecDefCallback model)
    {
        if (response != null && !response.getSecDefs().isEmpty())
            targets[index] = client.getContractCache().forContract((SecDef) response.getSecDefs().get(0));
        if (results.answered() == targets.length)
            source.onContexts(targets);
    }
}
