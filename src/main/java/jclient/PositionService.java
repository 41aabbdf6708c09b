package jclient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import brabeto.PositionEntry;
import brabeto.RiskContext;
import jexec.ExecRow;
import jexec.ExecutionList;

/**
 * The current account's positions for the risk views, as the session's trades make them.
 */
public class PositionService {
    private final PositionFeed positionFeed = new PositionFeed();

    public PositionFeed getPositionFeed() {
        return positionFeed;
    }

    /** Tells its listeners each position the session's trades change. */
    public static class PositionFeed {
        private final List<RiskContext> listeners = new CopyOnWriteArrayList<RiskContext>();

        public void addListener(RiskContext listener) {
            listeners.add(listener);
        }

        public void removeListener(RiskContext listener) {
            listeners.remove(listener);
        }

        /** Tells the listener the position in every contract the session traded. */
        public void sendSnapshot(RiskContext listener) {
            TradingClient client = TradingClient.getInstance();
            if (client == null) {
                return;
            }
            Map<Integer, OrderContext> contracts = new LinkedHashMap<Integer, OrderContext>();
            ExecutionList trades = client.getExecutionLog().getTrades();
            for (int i = 0; i < trades.size(); i++) {
                ExecRow row = trades.getRow(i);
                OrderContext c = row.getContract();
                if (c != null && !contracts.containsKey(Integer.valueOf(c.getConid()))) {
                    contracts.put(Integer.valueOf(c.getConid()), c);
                }
            }
            for (OrderContext c : contracts.values()) {
                listener.riskChanged(positionOf(c));
            }
        }

        /** A trade changed the position in the contract: every listener hears of it. */
        public void positionChanged(OrderContext contract) {
            if (contract == null || listeners.isEmpty()) {
                return;
            }
            PositionEntry position = positionOf(contract);
            for (RiskContext listener : listeners) {
                listener.riskChanged(position);
            }
        }

        private static PositionEntry positionOf(OrderContext c) {
            return new PositionEntry(c.getConid(), c.getPosition().getSize(), c.getPositionType());
        }
    }
}
