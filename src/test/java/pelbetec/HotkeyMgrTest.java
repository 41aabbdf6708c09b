/*
 * Checks that a hotkey file written into a temporary settings directory is read by HotkeyMgr, and
 * that only the bound key press runs its action on the table. Each press of the bound key moves
 * the selection one row further. The settings context is pointed at the directory and the file is
 * written before loadHotkeys runs.
 */
package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.BaseSettings;
import jclient.login.LoginSettings;

/**
 * The hotkeys configured in the settings directory are loaded, and a key press in a table runs
 * the bound action on that table's selection (the time and sales "next page" hotkey).
 */
class HotkeyMgrTest {

	@TempDir
	File dir;

	@Test
	void configuredKeyRunsItsActionOnTheTable() throws Exception {
		LoginSettings login = new LoginSettings();
		login.setJtsDir(dir.getPath());
		BaseSettings.setApplicationContext(login);
		// Each line of the file holds the key code and modifier mask joined by a comma, then a
		// tab, then the action's class name; here that is Ctrl+N.
		Files.write(new File(dir, "TimeSales.hotkeys").toPath(),
				(KeyEvent.VK_N + "," + InputEvent.CTRL_DOWN_MASK + "\tcom.ib.chart.timesales.hotkey.NextAction\n").getBytes("UTF-8"));

		HotkeyMgr mgr = new HotkeyMgr("TimeSales");
		mgr.loadHotkeys();
		JTable table = new JTable(20, 2);

		KeyEvent other = new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_M, KeyEvent.CHAR_UNDEFINED);
		// Ctrl+M is not bound, so processKeyEvent returns false and the selection stays at -1,
		// which means no row is selected.
		assertFalse(mgr.processKeyEvent(other));
		assertEquals(-1, table.getSelectedRow());

		KeyEvent press = new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_N, KeyEvent.CHAR_UNDEFINED);
		assertTrue(mgr.processKeyEvent(press));
		// From no selection the first press selects row 0, and the next press moves to row 1.
		assertEquals(0, table.getSelectedRow());
		assertTrue(mgr.processKeyEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_N, KeyEvent.CHAR_UNDEFINED)));
		assertEquals(1, table.getSelectedRow());
	}
}
