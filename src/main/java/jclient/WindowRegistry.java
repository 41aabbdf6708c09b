package jclient;

import java.awt.Window;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The account each page window trades for; a window not registered trades for the session's
 * account.
 */
public final class WindowRegistry {
    private static final Map<Window, AccountSelection> accounts = new WeakHashMap<Window, AccountSelection>();

    private WindowRegistry() {
    }

    public static synchronized void register(Window window, AccountSelection account) {
        accounts.put(window, account);
    }

    public static synchronized AccountSelection lookup(Window window) {
        AccountSelection account = window == null ? null : accounts.get(window);
        return account != null ? account : AccountSelection.forAccount(TradingClient.getInstance().getAccount());
    }
}
