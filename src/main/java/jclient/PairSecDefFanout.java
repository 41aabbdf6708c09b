package jclient;

import java.util.Iterator;

import jfix.ConidExchangePair;

/**
 * <h3>Description:</h3>
 * The processor of a request shared by several callers for one contract and exchange: on the
 * answer (or a failure) it removes the waiting list and hands it on to each waiting processor.
 */
class PairSecDefFanout implements FailureAwareProcessor {
    final SecDefRequestProcessor owner;
    final ConidExchangePair pair;

    PairSecDefFanout(SecDefRequestProcessor owner, ConidExchangePair pair) {
        this.owner = owner;
        this.pair = pair;
    }

    private ProcessorList takeWaiters() {
        synchronized (SecDefRequestProcessor.getPendingByPair(owner)) {
            return (ProcessorList) SecDefRequestProcessor.getPendingByPair(owner).remove(pair);
        }
    }

    public void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
        ProcessorList waiters = takeWaiters();
        if (waiters == null) {
            return;
        }
        for (Iterator it = waiters.iterator(); it.hasNext();) {
            ((SecDefProcessor) it.next()).process(response, client, model);
        }
    }

    public void onFailure(TradingClient client, String message) {
        ProcessorList waiters = takeWaiters();
        if (waiters == null) {
            return;
        }
        for (Iterator it = waiters.iterator(); it.hasNext();) {
            Object p = it.next();
            if (p instanceof FailureAwareProcessor) {
                ((FailureAwareProcessor) p).onFailure(client, message);
            }
        }
    }
}
