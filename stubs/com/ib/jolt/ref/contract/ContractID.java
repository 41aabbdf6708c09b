// Stand-in for the maker's reference-data library (com.ib.jolt), which can't be had:
// only the members the project calls, written from its callers.
package com.ib.jolt.ref.contract;

import java.io.Serializable;

/**
 * Immutable contract id (the server's integer conid) usable as a map key.
 */
public class ContractID implements Serializable, Comparable {
    public static final ContractID INVALID_CONID = new ContractID(-1);

    private final int conid;

    public ContractID(int conid) {
        this.conid = conid;
    }

    public int getConid() {
        return conid;
    }

    public boolean isValid() {
        return conid != INVALID_CONID.conid;
    }

    /** Parses the decimal form written by {@link #toString()}; blank or unparsable text gives INVALID_CONID. */
    public static ContractID valueOf(String text) {
        if (text == null || text.trim().length() == 0) {
            return INVALID_CONID;
        }
        try {
            return new ContractID(Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return INVALID_CONID;
        }
    }

    public int compareTo(Object o) {
        int other = ((ContractID) o).conid;
        return conid < other ? -1 : (conid == other ? 0 : 1);
    }

    public boolean equals(Object o) {
        return o instanceof ContractID && ((ContractID) o).conid == conid;
    }

    public int hashCode() {
        return conid;
    }

    public String toString() {
        return String.valueOf(conid);
    }
}
