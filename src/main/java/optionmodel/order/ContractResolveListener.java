package optionmodel.order;

import jclient.Contract2;

/**
 * Told the contract an order's size is counted in, once it is known (null when it could not be
 * resolved).
 */
public interface ContractResolveListener {
    void onContractResolved(Contract2 contract);
}
