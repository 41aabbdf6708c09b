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

    /** Whether trading in the contract is halted: 1 halted, 0 not. */
    public int getHalted() {
        return context.getHalted();
    }

    public void setHalted(int halted) {
        context.setHalted(halted);
    }

    /** Tells the contract's quote listeners that its data changed. */
    public void fireChanged() {
        context.fireQuote();
    }
}
