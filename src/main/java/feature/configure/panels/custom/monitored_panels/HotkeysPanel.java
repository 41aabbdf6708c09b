/*
 * Shows one button, labelled with the translated "Hotkeys" text and an ellipsis, that opens the
 * hotkey dialog on the client's hotkey manager.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.ConfigPanel;
import jclient.TradingClient;

/**
 * The hotkeys page.
 */
public class HotkeysPanel extends ConfigPanel {

    final TradingClient client;

    public HotkeysPanel(TradingClient client) {
        super();
        this.client = client;
        javax.swing.JButton edit = new javax.swing.JButton(ji18n.Language.translate("Hotkeys") + "...");
        edit.addActionListener(e -> pelbetec.HotkeyDialog.show(this, client.getHotkeyMgr()));
        add(edit);
    }
}
