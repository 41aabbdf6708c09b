package jfix;

/** Accounts exempt from the order checks: the all-accounts and model placeholders. */
public class AccountCheck {
    public static boolean isExempt(String account) {
        return account == null || account.length() == 0 || "All".equalsIgnoreCase(account) || account.startsWith("=");
    }
}
