package jclient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import trader.cm.CompressedAccount;

/**
 * The session's view of its accounts: the current account, its values as the server reports
 * them, the accounts that may not trade, and whether the login allocates across accounts.
 */
public class AccountModel {
    private final TradingClient client;
    private final Map<String, CompressedAccount> values = new HashMap<String, CompressedAccount>();
    private final Set<String> restricted = new HashSet<String>();

    public AccountModel(TradingClient client) {
        this.client = client;
    }

    public String getAccountId() {
        return client.getAccountId();
    }

    /** The account codes of the login. */
    public java.util.List<String> getAccounts() {
        return client.getAccounts();
    }

    /** The values of the current account, created empty on first use. */
    public synchronized CompressedAccount getCurrentAccount() {
        String id = getAccountId();
        if (id == null || id.length() == 0) {
            return null;
        }
        CompressedAccount account = values.get(id);
        if (account == null) {
            account = new CompressedAccount(id);
            values.put(id, account);
        }
        return account;
    }

    public synchronized boolean isRestricted(String account) {
        return account != null && restricted.contains(account);
    }

    public synchronized void setRestricted(String account, boolean value) {
        if (value) {
            restricted.add(account);
        } else {
            restricted.remove(account);
        }
    }

    /** An advisor login places its orders as an allocation across its accounts. */
    public boolean isAllocationSeries() {
        return client.isAdvisorAccount();
    }
}
