package app.jalvatra;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.AccountSelectionDialog;

import jclient.TradingClient;

/**
 * Keeps the Risk Navigator's account choice on the session's accounts: when the account manager
 * reports a change, the dialog is given the current list (its selection kept where it still
 * exists).
 */
class AccountSelectionListener implements ChangeListener {
  final RiskNavAdapter owner;
  final AccountSelectionDialog dialog;

  AccountSelectionListener(RiskNavAdapter owner, AccountSelectionDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void stateChanged(ChangeEvent e) {
    dialog.setAccounts(TradingClient.getInstance().getAccounts());
  }
}
