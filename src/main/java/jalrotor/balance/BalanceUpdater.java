/*
 * Listens for account updates and hands each value of the followed account to a balances panel on
 * the Swing event thread; position and order events are ignored.
 */
package jalrotor.balance;

import javax.swing.SwingUtilities;

import jalrotor.AccountListener;
import jalrotor.AccountParameter;
import jalrotor.AccountUpdate;
import jalrotor.AccountValue;
import jalrotor.OrderDetails;
import jalrotor.OrderStatus;

/**
 * Puts the account values of one account into a balances panel as they arrive.
 */
public class BalanceUpdater implements AccountListener {
    private final BalancePanel panel;
    private final String account;

    public BalanceUpdater(BalancePanel panel, String account) {
        this.panel = panel;
        this.account = account;
    }

    public void onAccountUpdate(AccountUpdate data) {
        for (final AccountValue v : data.getValues()) {
            // A null account takes the values of every account.
            if (account == null || account.equals(v.getAccount())) {
                // Each value becomes a parameter with level 0 and format 0, queued as its own
                // task.
                SwingUtilities.invokeLater(() -> panel.handleUpdate(new AccountParameter(v.getTag(), v.getValue(), v.getCurrency(), 0, 0)));
            }
        }
    }

    public void onPositionUpdate(AccountValue value, boolean last) {
    }

    public void onOrderStatus(OrderStatus status, OrderDetails details) {
    }
}
