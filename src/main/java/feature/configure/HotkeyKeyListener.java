/*
 * Hides a configuration window on Escape and passes every pressed key on to that window's hotkey
 * router, which runs the matching action.
 */
package feature.configure;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyKeyEvent;

import jutils.Log;

class HotkeyKeyListener extends KeyAdapter {
  final ConfigWindow configWindow;

  HotkeyKeyListener(ConfigWindow configWindow) {
    this.configWindow = configWindow;
  }

  public void keyPressed(KeyEvent e) {
    // Escape hides the window, but the key is still passed on to the hotkey lookup below.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      this.configWindow.window.setVisible(false); 
    // The key is wrapped as a hotkey event for the lookup; when no action matches, handling ends
    // there unless configuration is reloading.
    HotkeyAction hotkeyAction = HotkeyRouter.forWindow(configWindow.window).lookup(new HotkeyKeyEvent(e));
    try {
      if (!ConfigurationManager.reloading && hotkeyAction == null)
        return; 
      // The action receives a copy of the event with the router's source for the window and the
      // original id, time, modifiers, key code and char.
      hotkeyAction.execute(new KeyEvent(HotkeyRouter.sourceOf(configWindow.window), e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar()));
    } catch (HotkeyException hotkeyException) {
      // Hotkey failures are logged and not rethrown into event dispatch.
      Log.error(hotkeyException);
    } 
  }
}
