/*
 * Keeps the accounts given at construction, minus null and empty names; getAccounts returns the
 * list itself, so a caller's edits change it.
 */
package jfix;

import java.util.ArrayList;
import java.util.List;

/** The accounts the logged-in user may trade. */
public class AccountGroup {
    private final List<String> accounts = new ArrayList<String>();

    public AccountGroup(String... accounts) {
        for (String a : accounts) {
            if (a != null && a.length() > 0) {
                this.accounts.add(a);
            }
        }
    }

    public List<String> getAccounts() {
        return accounts;
    }
}
