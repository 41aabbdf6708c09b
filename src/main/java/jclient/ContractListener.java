package jclient;

/**
 * <h3>Description:</h3>
 * Told when a contract's data (its observer registry) was updated.
 */
public interface ContractListener {
    void onUpdate(ObserverRegistry observers);
}
