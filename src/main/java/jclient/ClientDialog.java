package jclient;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Shows who is logged in to the client: the user, the accounts and the state of the connection.
 */
public class ClientDialog {
    private final TradingClient client;

    public ClientDialog(TradingClient client) {
        this.client = client;
    }

    public String getText() {
        return Language.translate("User") + ": " + client.getUserName() + "\n"
            + Language.translate("Accounts") + ": " + client.getAccounts() + "\n"
            + Language.translate("Connected") + ": " + client.isConnected();
    }

    public void display() {
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(client.getParentWindow(), getText(), client.getProductName(),
                JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
