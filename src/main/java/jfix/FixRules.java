package jfix;

/** Name rules of accounts and allocation groups. */
public class FixRules {
    /** Allocation groups and models are named with a leading '=' or '@'. */
    public static boolean isAllocationGroup(String name) {
        return name != null && (name.startsWith("=") || name.startsWith("@"));
    }

    /** A sub-account is restricted for a contract when it is blank. */
    public static boolean isRestricted(String account, Object contract) {
        return account == null || account.trim().length() == 0;
    }
}
