package jclient;

import java.util.Map;

/**
 * <h3>Description:</h3>
 * Receiver of the contract-level values the extension tick tags decode (IB rate, index premium,
 * index values from futures).
 */
public interface MarketDataSink {
    void setIbRate(double rate);

    void setIndexPremium(double premium);

    /** Index key to the transform that turns a future's price into the index value. */
    Map getIndexValues();

    /** Tells the listeners that values changed. */
    void notifyUpdate();

    /** The contract the values belong to. */
    OrderContext getContext();
}
