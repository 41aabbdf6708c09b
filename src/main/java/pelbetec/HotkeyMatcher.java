package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import jutils.Log;

/**
 * Runs a hotkey's action on the component that had the key or click.
 */
public class HotkeyMatcher {

	private HotkeyMatcher() {
	}

	/**
	 * Runs the action for the component; a HotkeyException is shown to the log and counts as
	 * handled. Returns false only when there is no action.
	 */
	public static boolean perform(HotkeyAction action, Component target) {
		if (action == null) {
			return false;
		}
		try {
			action.perform(TradingClient.getInstance(), target);
		} catch (HotkeyException e) {
			Log.warn("Hotkey " + action.getText() + ": " + e.getMessage());
		}
		return true;
	}
}
