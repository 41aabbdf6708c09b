package pelbetec.selection;

import java.awt.Component;

import pelbetec.HotkeyAction;
import trader.common.hotkey.HotkeyHandler;

/**
 * What a selection menu acts on: the selection, its kind and the handler that runs actions.
 */
public interface SelectionActions {

	Selection getSelection();

	SelectionModel getSelectionModel();

	HotkeyHandler getHotkeyHandler();

	SelectionProvider getProvider();

	/** Runs the action on the selection of the component. */
	boolean perform(HotkeyAction action, Component c);
}
