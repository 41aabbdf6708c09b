/*
 * Holds a firm, account and allocation triple that works as a value key. It is read-only through
 * its getters, and equality and hashing both use exactly these three fields, so two pairs built
 * from equal strings are interchangeable in sets and maps.
 */
package belvalio;

import jutils.Log;

import jxmlable.DontObfuscate;

public class ClearingPair implements DontObfuscate {
    private String m_firm;
    private String m_account;
    private String m_allocation;
    
    
    
    public String getFirm() {
        return m_firm;
    }
    
    
    
    public String getAccount() {
        return m_account;
    }



    public String getAllocation() {
        return m_allocation;
    }



    public ClearingPair() {
        // for XML
    }
    
    

    /**
     * Parameters come in as account, allocation, firm. This differs from the field and getter
     * order, so callers must match it by position.
     */
    public ClearingPair(String account, String allocation, String firm) {
        super();
        this.m_account = account;
        this.m_firm = firm;
        this.m_allocation = allocation;
    }



    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 31 in the order account, allocation, firm, and a
        // null counts as 0. With all three null the result is ((1 × 31) × 31) × 31 = 29791.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.m_account == null) ? 0 : this.m_account.hashCode());
        result = prime * result + ((this.m_allocation == null) ? 0 : this.m_allocation.hashCode());
        result = prime * result + ((this.m_firm == null) ? 0 : this.m_firm.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class is compared rather than using instanceof, so a subclass instance never
        // equals a plain ClearingPair.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ClearingPair other = (ClearingPair) obj;
        if (!Log.areEqual(this.m_account, other.m_account)) {
            return false;
        }
        if (!Log.areEqual(this.m_allocation, other.m_allocation)) {
            return false;
        }
        if (!Log.areEqual(this.m_firm, other.m_firm)) {
            return false;
        }
        return true;
    }
}
