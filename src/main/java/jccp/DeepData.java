package jccp;

import java.util.ArrayList;
import java.util.List;

/**
 * One market data message for a contract: its id, the data type, the top values (bid, ask and
 * their sizes) and, for depth, the book changes ({@link MarketOrder}s).
 */
public class DeepData {
    private final int conid;
    private final MarketDataType type;
    private final List orders = new ArrayList();
    private OrderPrice bid;
    private OrderPrice ask;
    private OrderPrice bidSize;
    private OrderPrice askSize;
    private boolean nonApi;
    private jclient.Contract2 contract;

    public DeepData(int conid, MarketDataType type) {
        this.conid = conid;
        this.type = type;
    }

    public int getConid() {
        return conid;
    }

    /** The contract the message was resolved to (null until known). */
    public jclient.Contract2 getContract() {
        return contract;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public MarketDataType getType() {
        return type;
    }

    public List getOrders() {
        return orders;
    }

    public void addOrder(MarketOrder order) {
        orders.add(order);
    }

    /** True for a message not meant for the API clients. */
    public boolean isNonApi() {
        return nonApi;
    }

    public void setNonApi(boolean nonApi) {
        this.nonApi = nonApi;
    }

    public OrderPrice getBid() {
        return bid;
    }

    public void setBid(OrderPrice bid) {
        this.bid = bid;
    }

    public void setBidPrice(OrderPrice bid) {
        this.bid = bid;
    }

    public OrderPrice getAsk() {
        return ask;
    }

    public void setAsk(OrderPrice ask) {
        this.ask = ask;
    }

    public void setAskPrice(OrderPrice ask) {
        this.ask = ask;
    }

    public OrderPrice getBidSize() {
        return bidSize;
    }

    public void setBidSize(OrderPrice bidSize) {
        this.bidSize = bidSize;
    }

    public OrderPrice getAskSize() {
        return askSize;
    }

    public void setAskSize(OrderPrice askSize) {
        this.askSize = askSize;
    }

    public String toString() {
        return "DeepData[" + conid + " " + type + " bid=" + bid + "x" + bidSize + " ask=" + ask + "x" + askSize
            + " orders=" + orders.size() + "]";
    }
}
