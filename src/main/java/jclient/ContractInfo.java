package jclient;

/**
 * What the session knows about one contract beyond its definition.
 */
public class ContractInfo {
    private final OrderContext context;

    public ContractInfo(OrderContext context) {
        this.context = context;
    }

    /** The current account's position in the contract. */
    public jexec.PositionQuantities getPositionInfo() {
        return context.getPosition();
    }
}
