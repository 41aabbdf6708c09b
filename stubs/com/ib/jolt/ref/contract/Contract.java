// Stand-in for the maker's reference-data library (com.ib.jolt), which can't be had:
// only the members the project calls, written from its callers.
package com.ib.jolt.ref.contract;

/**
 * Holder of the contract asset types.
 */
public class Contract {
    public enum AssetType {
        STK(false), IND(false), FUT(true), OPT(true), CASH(false), BASKET(false), BOND(false), WAR(true), FOP(true);

        private final boolean derivative;

        AssetType(boolean derivative) {
            this.derivative = derivative;
        }

        /** True for the types priced off an underlying (futures, options, warrants). */
        public boolean isDerivative() {
            return derivative;
        }
    }
}
