package jclient;

/** The day's figures of one contract in the session: its position and its day's market data. */
public class ContractSummary {
    private final Contract2 contract;

    ContractSummary(Contract2 contract) {
        this.contract = contract;
    }

    /** The position held in the contract in the session's portfolio (quantity 0 when none). */
    public brabeto.Position2 position() {
        brabeto.Position2 p = TradingClient.getInstance().getPortfolio().getPosition(contract.getConid());
        return p != null ? p : new brabeto.Position2(contract.getConid(), 0);
    }

    /** Sets the day's figures as the server would send them and tells the contract's listeners. */
    public void simulate(double high, double low, long volume, double open, double last, int lastTime) {
        MarketData data = contract.marketData();
        data.setHigh(high);
        data.setLow(low);
        data.setVolume(volume);
        data.setOpen(open);
        data.setLast(last);
        data.setLastDate(lastTime);
        data.fireUpdate();
    }
}
