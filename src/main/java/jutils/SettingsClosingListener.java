/*
 * Sends the window-closing event of a settings dialog to its close method, as the close action
 * does.
 */
package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SettingsClosingListener extends WindowAdapter {
    final SettingsDialog owner;
    
    SettingsClosingListener(SettingsDialog dialog) {
        owner = dialog;
    }
    
    @Override
    public void windowClosing(WindowEvent e) {
        owner.close();
    }
}
