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

    /** The product category the server gave (e.g. "Equity"); null while not known. */
    private String productCategory;
    /** How the contract settles; null while not known. */
    private elrelin.SettlementMethod settlementMethod;

    public String getProductCategory() { return productCategory; }
    public void setProductCategory(String productCategory) { this.productCategory = productCategory; }
    public elrelin.SettlementMethod getSettlementMethod() { return settlementMethod; }
    public void setSettlementMethod(elrelin.SettlementMethod settlementMethod) { this.settlementMethod = settlementMethod; }

    /** True when the contract settles in cash or as a binary payout, not by delivery. */
    public boolean noPhysicalDelivery() {
        return settlementMethod == elrelin.SettlementMethod.CASH_BALLANCE || settlementMethod == elrelin.SettlementMethod.BINARY;
    }
}
