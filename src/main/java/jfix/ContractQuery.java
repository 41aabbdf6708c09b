package jfix;

/** A fund search: symbol and fund family. */
public class ContractQuery extends FixMessage {
    public ContractQuery() {
        super('c');
        set(320, RequestIds.next("Fund"));
    }

    public void setSymbol(String symbol) { set(55, symbol); }
    public void setFundFamily(String family) { set(6510, family); }
    public String getSymbol() { return get(55); }
    public String getFundFamily() { return get(6510); }
}
