package jclient;

/** Marks contracts' market data as delayed (or real time again) and tells their listeners. */
public class DelayedData {

    public void start(OrderContext contract) {
        contract.marketData().setDelayed(true);
        contract.marketData().fireUpdate();
    }

    public void stop(OrderContext contract) {
        contract.marketData().setDelayed(false);
        contract.marketData().fireUpdate();
    }
}
