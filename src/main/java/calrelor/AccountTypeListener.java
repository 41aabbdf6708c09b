package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Rebuilds the gateway's login form when the FIX / TWS API account type is switched. */
class AccountTypeListener implements ActionListener {
    final LoginSettingsPanel owner;

    AccountTypeListener(LoginSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LoginSettingsPanel.refreshAccountType(owner);
    }
}
