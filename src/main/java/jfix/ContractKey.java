package jfix;

/** What identifies a contract to the security definition manager. */
public interface ContractKey {
    int getConId();
}
