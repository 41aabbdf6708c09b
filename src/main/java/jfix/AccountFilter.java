package jfix;

/** Accounts left out of account-wide views: blank accounts and group/model names. */
public class AccountFilter {
    public static boolean isExcluded(String account) {
        return account == null || account.trim().length() == 0 || FixRules.isAllocationGroup(account);
    }
}
