package jalrotor.summary;

import jalrotor.AccountValue;

/**
 * Receives the values of an account summary subscription.
 */
public interface AccountSummaryListener {
    void onAccountValues(AccountValue[] values);
}
