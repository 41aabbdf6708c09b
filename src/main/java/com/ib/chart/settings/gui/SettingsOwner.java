package com.ib.chart.settings.gui;

import javax.swing.JPanel;

/**
 * Panel editing settings that are written back on each change and shown again at once.
 */
public abstract class SettingsOwner extends JPanel {
	private static final long serialVersionUID = 1L;

	/** Writes the shown values into the settings. */
	protected abstract void updateSettings();

	/** Shows the settings again; from and to limit the rows shown again (-1 for all). */
	protected abstract void refreshView(Object source, int from, int to);

	static void updateSettings(SettingsOwner owner) {
		owner.updateSettings();
	}

	static void refreshView(SettingsOwner owner, Object source, int from, int to) {
		owner.refreshView(source, from, to);
	}
}
