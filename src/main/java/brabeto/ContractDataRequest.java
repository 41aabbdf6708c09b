package brabeto;

import java.util.Set;

import jclient.NullMarketDataListener;

/**
 * Request for the contract data of the conids a portfolio change queued: counts as outstanding
 * on the model until the batch was loaded (see BatchLoadTask), so the change task sends the next
 * batch only when none is outstanding (or the queue is full); the conids queued meanwhile go out
 * once none is outstanding any more.
 */
class ContractDataRequest {
    final PortfolioChangeTask task;
    final NullMarketDataListener progress;
    final Set conids;
    final PortfolioModel portfolio;
    final Set batch;

    ContractDataRequest(PortfolioChangeTask task, NullMarketDataListener progress, Set conids, PortfolioModel portfolio,
            Set batch) {
        this.task = task;
        this.progress = progress;
        this.conids = conids;
        this.portfolio = portfolio;
        this.batch = batch;
    }

    void send() {
        final PortfolioModel2 model = task.owner;
        synchronized (model) {
            PortfolioModel2.setPendingRequests(model, PortfolioModel2.getPendingRequests(model) + 1);
        }
        new BatchLoadTask(model, progress, conids, portfolio, batch, new Runnable() {
            public void run() {
                synchronized (model) {
                    PortfolioModel2.setPendingRequests(model, PortfolioModel2.getPendingRequests(model) - 1);
                }
                task.sendPendingConids();
            }
        }).start();
    }
}
