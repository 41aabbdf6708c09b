// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

/**
 * The volatility source of a contract changed from one to another.
 */
public class VolChangeEvent {

    /**
     * Something identified by an id: the contract or a volatility source.
     */
    public static class Item {
        private final Object id;

        public Item(Object id) {
            this.id = id;
        }

        public Object getId() {
            return id;
        }
    }

    private final Item contract;
    private final Item previous;
    private final Item current;

    public VolChangeEvent(Item contract, Item previous, Item current) {
        this.contract = contract;
        this.previous = previous;
        this.current = current;
    }

    public Item getContract() {
        return contract;
    }

    public Item getPrevious() {
        return previous;
    }

    public Item getCurrent() {
        return current;
    }
}
