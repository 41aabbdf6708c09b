package jclient.record;

import jclient.Contract2;

/**
 * <h3>Description:</h3>
 * A source of recorded market data that can replay a contract's history queries (record mode).
 */
public interface RecordSource {
    /** True when recorded data of the contract is there to replay. */
    boolean canReplay(Contract2 contract);
}
