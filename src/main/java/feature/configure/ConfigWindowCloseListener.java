/*
 * Detaches a configuration window and its panel from the frame's content pane when that frame is
 * closing.
 */
package feature.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConfigWindowCloseListener extends WindowAdapter {
  final ConfigWindow window;

  ConfigWindowCloseListener(ConfigWindow window) {
    this.window = window;
  }

  public void windowClosing(WindowEvent e) {
    ConfigWindow.frameOf(this.window).getContentPane().remove(this.window);
    ConfigWindow.frameOf(this.window).getContentPane().remove(ConfigWindow.panelOf(this.window));
    ConfigWindow configWindow = this.window;
    if (!ConfigurationManager.reloading) {
      // The timer is stopped only when the window created one.
      if (ConfigWindow.timerOf(configWindow) != null)
        ConfigWindow.timerOf(this.window).stop();
      configWindow = this.window;
    }
    // The listener removes itself last, so a later close of the same window does not repeat this
    // cleanup.
    ConfigWindow.windowOf(configWindow).removeWindowListener(this);
  }
}
