package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.LoginPanel;

/**
 * Enter in the market data user or password field: logs in once both are filled in, as Enter in
 * the FIX fields does.
 */
class ApiFieldsListener implements ActionListener {
    final LoginSettingsPanel owner;

    ApiFieldsListener(LoginSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final LoginPanel api = LoginSettingsPanel.getApiSettings(owner);
        if (api.getUserName().length() > 0 && api.getPassword().length() > 0) {
            LoginSettingsPanel.getLoginActionListener(owner).actionPerformed(e);
        }
    }
}
