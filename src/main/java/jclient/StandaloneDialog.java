package jclient;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Shows how this copy of the client runs on its own: the program, the Java it runs on and the
 * folder its settings are kept in.
 */
public class StandaloneDialog {
    public String getText() {
        TradingClient client = TradingClient.getInstance();
        return Language.translate("Java") + ": " + System.getProperty("java.version") + "\n"
            + Language.translate("Settings") + ": " + (client == null ? "" : client.getSettingsDir());
    }

    public void display() {
        if (!GraphicsEnvironment.isHeadless()) {
            TradingClient client = TradingClient.getInstance();
            JOptionPane.showMessageDialog(TradingClient.getActiveWindow(), getText(),
                client == null ? "" : client.getProductName(), JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
