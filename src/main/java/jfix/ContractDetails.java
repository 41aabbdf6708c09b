package jfix;

/** Details of a contract from the server: the contract and whether it can be routed. */
public class ContractDetails {
    private final jclient.Contract2 contract;
    private final boolean routable;
    private final String exchange;

    public ContractDetails(jclient.Contract2 contract, String exchange, boolean routable) {
        this.contract = contract;
        this.exchange = exchange;
        this.routable = routable;
    }

    public jclient.Contract2 getContract() { return contract; }
    public String getExchange() { return exchange; }
    public boolean isRoutable() { return routable; }
}
