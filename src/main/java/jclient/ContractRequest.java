package jclient;

/**
 * <h3>Description:</h3>
 * A request for a contract's company data: the contract id it was made for and, when the data
 * is kept under another contract (an underlying), that linked contract id (0 for none).
 */
public class ContractRequest {
    private final int conId;
    private final int linkedConId;

    public ContractRequest(int conId, int linkedConId) {
        this.conId = conId;
        this.linkedConId = linkedConId;
    }

    public ContractRequest(int conId) {
        this(conId, 0);
    }

    public int getConId() {
        return conId;
    }

    public int getLinkedConId() {
        return linkedConId;
    }

    public String toString() {
        return "ContractRequest " + conId + (linkedConId != 0 ? " (" + linkedConId + ")" : "");
    }
}
