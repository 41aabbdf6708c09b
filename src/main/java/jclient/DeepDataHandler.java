package jclient;

import jccp.DeepData;

/**
 * <h3>Description:</h3>
 * Handles the market data messages generic ticks carry: each goes into the tick buffer and to the
 * contract's depth subscription, if it has one.
 */
public class DeepDataHandler {
    public void handle(OrderContext contract, DeepData data, TickBuffer buffer) {
        if (data.getContract() == null) {
            data.setContract(contract);
        }
        buffer.add(data);
        DeepRecordSubscription depth = contract.getDepthSubscription();
        if (depth != null) {
            depth.onDeepData(data);
        }
    }
}
