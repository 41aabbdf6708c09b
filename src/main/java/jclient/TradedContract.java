package jclient;

/** A contract orders were placed on. */
public interface TradedContract {
    /** The order placed last on the contract, or null. */
    FixOrder lastOrder();
}
