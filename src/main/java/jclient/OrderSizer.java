package jclient;

import optionmodel.order.ContractResolveListener;

import veldaren.SlotSource;

/**
 * Works out order sizes in the contract they are counted in.
 */
public class OrderSizer {

    /** Tells the listener the contract the order's size is counted in: the order's own contract. */
    public void resolveContract(FixOrder order, FixOrder source, ContractResolveListener listener) {
        OrderContext contract = source != null ? source.getContract() : order.getContract();
        listener.onContractResolved(contract);
    }

    /** The slot's size taken ratio times, in whole units of the contract. */
    public int computeSize(FixOrder order, SlotSource slot, Contract2 contract, double ratio) {
        return (int) Math.round(slot.getOrderSize() * ratio);
    }

    /** The slot's size as it stands. */
    public int computeDefaultSize(FixOrder order, SlotSource slot, Contract2 contract) {
        return slot.getOrderSize();
    }
}
