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

    /** The company ratios of the contract. */
    void setRatios(feature.company.ratios.RatioSet ratios);

    /** The statistics of the contract (misc. stats tick), each by its code. */
    void setCode201(double value);

    void setCode202(double value);

    void setCode203(double value);

    void setCode204(double value);

    void setCode205(double value);

    void setCode206(double value);

    void setCode207(int value);

    /** Tells the listeners that values changed. */
    void notifyUpdate();

    /** The contract the values belong to. */
    OrderContext getContext();

    /** The buffer of the market data messages generic ticks carry. */
    TickBuffer getTickBuffer();

    /** The buffer of the quotes answering requests for quote. */
    TickBuffer getRfqBuffer();
}
