package jclient;

/**
 * The contracts the session knows, by contract id (the session's contract cache).
 */
public interface ContractDirectory {
    OrderContext getContract(int conid);
}
