package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <h3>Description:</h3>
 * The names (aliases) of the session's accounts by account id.
 */
public class AccountRegistry {
    private final Map<String, String> names = new ConcurrentHashMap<String, String>();

    public void setAccountName(String account, String name) {
        if (name == null || name.length() == 0) {
            names.remove(account);
        } else {
            names.put(account, name);
        }
    }

    /** The account's name; the account id itself when it has none. */
    public String getAccountName(String account) {
        if (account == null) {
            return "";
        }
        String name = names.get(account);
        return name != null ? name : account;
    }
}
