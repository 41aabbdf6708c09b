package jexec;

import java.util.ArrayList;

/**
 * The executions (trades) of the session, in the order they came, optionally only those of some
 * accounts.
 */
public class ExecutionList extends ArrayList {
    private final long[] accounts;

    public ExecutionList() {
        this(null);
    }

    /** @param accounts the account numbers whose trades are kept; null keeps all */
    public ExecutionList(long[] accounts) {
        this.accounts = accounts;
    }

    /** Adds the execution when its account is one of this list's (or the list keeps all). */
    public boolean addExecution(ExecRow row) {
        if (accepts(row)) {
            return add(row);
        }
        return false;
    }

    public boolean accepts(ExecRow row) {
        if (accounts == null) {
            return true;
        }
        String digits = row.getAccount().replaceAll("[^0-9]", "");
        for (int i = 0; i < accounts.length; i++) {
            if (digits.length() > 0 && Long.parseLong(digits) == accounts[i]) {
                return true;
            }
        }
        return false;
    }

    public ExecRow getRow(int index) {
        return (ExecRow) get(index);
    }
}
