package brabeto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import com.ib.jolt.ref.contract.ContractID;

import jclient.NullMarketDataListener;
import jclient.OrderContext;
import jclient.TradingClient;

import jfix.PositionType2;

import jutils.Log;

/**
 * Loads one batch (at most 200) of a portfolio's contracts for its analysis model: waits on its own
 * thread until the client's contract cache holds the batch's contracts and their underlyings (or
 * the wait runs out),
 * then hands the batch to the model on the feed executor, which adds the contracts it got and
 * logs the missing ones.
 */
class BatchLoadTask extends Thread {
    /** Longest wait for the contracts of a batch. */
    static final long WAIT_MS = Long.getLong("brabeto.batchload.waitms", 5000L);
    private static final long POLL_MS = 100L;

    final PortfolioModel2 model;
    final NullMarketDataListener progress;
    final Collection conids;
    final PortfolioModel portfolio;
    final Collection batch;
    /** Run after the batch was handed to the model; may be null. */
    final Runnable done;

    BatchLoadTask(PortfolioModel2 model, NullMarketDataListener progress, Collection conids, PortfolioModel portfolio,
            Collection batch) {
        this(model, progress, conids, portfolio, batch, null);
    }

    BatchLoadTask(PortfolioModel2 model, NullMarketDataListener progress, Collection conids, PortfolioModel portfolio,
            Collection batch, Runnable done) {
        super("IA-BatchLoad-" + (portfolio == null ? "" : portfolio.getName()));
        setDaemon(true);
        this.model = model;
        this.progress = progress;
        this.conids = new ArrayList(conids);
        this.portfolio = portfolio;
        this.batch = new ArrayList(batch);
        this.done = done;
    }

    @Override
    public void run() {
        long deadline = System.currentTimeMillis() + WAIT_MS;
        requestUnknown();
        try {
            while (!allKnown() && System.currentTimeMillis() < deadline) {
                Thread.sleep(POLL_MS);
            }
            requestUnderlyings();
            while (!underlyingsKnown() && System.currentTimeMillis() < deadline) {
                Thread.sleep(POLL_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        FeedRegistry.getInstance().getExecutor().execute(new Runnable() {
            public void run() {
                try {
                    model.processContracts(batch);
                } catch (RuntimeException e) {
                    Log.error("batch load of " + batch.size() + " contracts failed", e);
                } finally {
                    if (done != null) {
                        done.run();
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the definitions of the batch's contracts the client does not know yet
     * (a portfolio file holds only their ids); they join the contract cache when they arrive.
     */
    private void requestUnknown() {
        final TradingClient client = TradingClient.getInstance();
        for (Iterator it = conids.iterator(); it.hasNext();) {
            int conid = ((ContractID) it.next()).getConid();
            if (client.getContractCache().getContract(conid) == null) {
                client.getSecDefProcessor().requestSecDefById(conid, "", getName(), new jclient.SecDefProcessor() {
                    public void process(elrelin.SecDefResponse response, TradingClient c, jclient.SecDefCallback model) {
                        for (Iterator d = response == null ? null : response.getSecDefs().iterator(); d != null && d.hasNext();) {
                            client.getContractCache().forContract((elrelin.SecDef) d.next());
                        }
                    }
                });
            }
        }
    }

    /**
     * A derivative of the batch that does not know its underlying gets the stock of its symbol's
     * root (an option "AAPL 261218C190" is on AAPL): the contract cache's, or the server's.
     */
    private void requestUnderlyings() {
        final TradingClient client = TradingClient.getInstance();
        for (Iterator it = conids.iterator(); it.hasNext();) {
            final OrderContext ec = client.getContractCache().getContract(((ContractID) it.next()).getConid());
            if (ec == null || ec.getUnderlying() != null || ec.getType() == null || !ec.getType().hasUnderlying()) {
                continue;
            }
            String root = ec.getSymbol().split(" ")[0];
            OrderContext known = client.getContractCache().findBySymbol(root);
            if (known != null && known.getType() == PositionType2.STOCK) {
                ec.setUnderlying(known);
                continue;
            }
            client.getSecDefProcessor().requestSecDefBySymbolExchange(root, "SMART", ec.getCurrency(), null, new jclient.SecDefProcessor() {
                public void process(elrelin.SecDefResponse response, TradingClient c, jclient.SecDefCallback model) {
                    if (response != null && !response.getSecDefs().isEmpty()) {
                        ec.setUnderlying(client.getContractCache().forContract((elrelin.SecDef) response.getSecDefs().get(0)));
                    }
                }
            });
        }
    }

    private boolean underlyingsKnown() {
        TradingClient client = TradingClient.getInstance();
        for (Iterator it = conids.iterator(); it.hasNext();) {
            OrderContext ec = client.getContractCache().getContract(((ContractID) it.next()).getConid());
            if (ec != null && ec.getUnderlying() == null && ec.getType() != null && ec.getType().hasUnderlying()) {
                return false;
            }
        }
        return true;
    }

    private boolean allKnown() {
        TradingClient client = TradingClient.getInstance();
        if (client == null || client.getContractCache() == null) {
            return false;
        }
        for (Iterator it = conids.iterator(); it.hasNext();) {
            ContractID id = (ContractID) it.next();
            if (client.getContractCache().getContract(id.getConid()) == null) {
                return false;
            }
        }
        return true;
    }
}
