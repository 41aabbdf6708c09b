package jalrotor.def;

import java.io.Serializable;

/**
 * Saved default of a multi-account session: the account new orders and windows start with.
 * A blank account means the session's first account.
 */
public class MultiAccountDefault implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private String defaultAccount;

    /** Sets the plain defaults: no fixed account, so the first account of the session is used. */
    public void initDefaults() {
        defaultAccount = "";
    }

    public String getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(String account) {
        defaultAccount = account == null ? "" : account;
    }

    public boolean hasDefaultAccount() {
        return defaultAccount != null && defaultAccount.length() > 0;
    }
}
