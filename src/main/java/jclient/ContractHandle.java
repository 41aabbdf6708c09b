package jclient;

/**
 * A contract known by its conid alone; DEFAULT stands for no contract (conid 0).
 */
public class ContractHandle {
    public static final ContractHandle DEFAULT = new ContractHandle(0);

    private final int conid;

    public ContractHandle(int conid) {
        this.conid = conid;
    }

    public int getConid() {
        return conid;
    }
}
