/*
 * Drives the reverse-position editor panel and the hotkey manager together. The panel loads an
 * action, its first text field is edited, and applyQuantity writes the value into the action. The
 * action is then saved under Ctrl+R and read back by a second manager. The client instance and the
 * settings directory are set before the panel or a manager is used.
 */
package pelbetec.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.BaseSettings;
import jclient.TradingClient;
import jclient.login.LoginSettings;
import pelbetec.Hotkey;
import pelbetec.HotkeyKeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.ReversePositionAction;

/**
 * The reverse-position hotkey editor writes the percent into the hotkey's action, and the saved
 * hotkey comes back with it.
 */
class ReversePositionPanelTest {

	@TempDir
	File dir;

	@Test
	void percentIsSavedWithTheHotkey() throws Exception {
		// The instance initializer registers this anonymous client as the shared instance; the
		// object itself is not kept.
		new TradingClient() {
			{
				setInstance(this);
			}
		};
		LoginSettings login = new LoginSettings();
		login.setJtsDir(dir.getPath());
		BaseSettings.setApplicationContext(login);

		ReversePositionAction action = new ReversePositionAction();
		ReversePositionPanel panel = ReversePositionPanel.INSTANCE;
		panel.loadPosition(0, action);
		JTextField percent = firstTextField(panel);
		// A new action shows 100 in the percent field before any edit.
		assertEquals("100", percent.getText());
		percent.setText("40");
		// applyQuantity returns true when the text is accepted, and the action then reports 40.
		assertTrue(panel.applyQuantity());
		assertEquals(40, action.getPercentage());

		HotkeyMgr mgr = new HotkeyMgr("Reverse");
		mgr.loadHotkeys();
		HotkeyKeyEvent key = new HotkeyKeyEvent(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK);
		mgr.addHotkey(new Hotkey(key, action));
		mgr.saveHotkeys();

		// A second manager under the same "Reverse" name reads what saveHotkeys stored, so the 40
		// has to survive the round trip.
		HotkeyMgr reloaded = new HotkeyMgr("Reverse");
		reloaded.loadHotkeys();
		assertEquals(40, ((ReversePositionAction) reloaded.findAction(key)).getPercentage());
	}

	/**
	 * Searches depth-first in component order and returns the first JTextField it meets,
	 * descending into nested containers, or null if there is none. The JTextField test comes first
	 * because a JTextField is itself a Container.
	 */
	private static JTextField firstTextField(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JTextField) {
				return (JTextField) k;
			}
			if (k instanceof Container) {
				JTextField f = firstTextField((Container) k);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
