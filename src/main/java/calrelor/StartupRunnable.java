package calrelor;

import java.util.Properties;

import belvalio.IniFile;

/**
 * Runs on the event thread once GWClient has read its settings: creates the gateway window and
 * shows its login panel. The window itself appears after a login (LoginSettingsPanel.onLogin).
 */
class StartupRunnable implements Runnable {
    final GatewayConfig config;
    final IniFile ini;
    final Properties args;

    StartupRunnable(GatewayConfig config, IniFile ini, Properties args) {
        this.config = config;
        this.ini = ini;
        this.args = args;
    }

    public void run() {
        final GatewayWindow window = new GatewayWindow(GWClient.APP_NAME, config, ini, args);
        GatewayAdapter.setFrame(window);
        window.getLoginPanel().launch(false);
    }
}
