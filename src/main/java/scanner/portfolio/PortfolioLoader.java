package scanner.portfolio;

import java.util.Iterator;

import jclient.OrderContext;
import jclient.TradingClient;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanResponse;

/**
 * Hands each ranked contract of a scan response, with the trading contract the client's contract
 * cache holds for its id, to a callback. Contracts the cache does not know are skipped.
 */
public class PortfolioLoader {
    private final ScanResponse response;
    private final PortfolioCallback callback;

    public PortfolioLoader(ScanResponse response, PortfolioCallback callback) {
        this.response = response;
        this.callback = callback;
        load();
    }

    private void load() {
        Contracts contracts = response == null ? null : response.getContracts();
        if (contracts == null) {
            return;
        }
        for (Iterator it = contracts.iterator(); it.hasNext();) {
            Contract c = (Contract) it.next();
            OrderContext context = TradingClient.getInstance().getContractCache().findByConid(c.getContractId());
            if (context != null) {
                callback.onContract(c, context);
            }
        }
    }
}
