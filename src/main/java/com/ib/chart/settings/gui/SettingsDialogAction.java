package com.ib.chart.settings.gui;

import javax.swing.JMenuItem;

import belvalio.chart.TwsChartSettings;

import ji18n.Language;

import trader.action.MenuAction;

/**
 * The chart's settings command as menus see it: the settings it would show, a refresh of the
 * command's state from them, and the menu item that opens the settings dialog.
 */
public class SettingsDialogAction implements MenuAction {
	private TwsChartSettings current;
	private boolean enabled = true;
	private final Runnable opener;

	public SettingsDialogAction(TwsChartSettings current) {
		this(current, null);
	}

	/** The opener shows the settings dialog of the chart. */
	public SettingsDialogAction(TwsChartSettings current, Runnable opener) {
		this.current = current;
		this.opener = opener;
	}

	public JMenuItem createMenuItem() {
		JMenuItem item = new JMenuItem(Language.get("Settings"));
		item.setEnabled(enabled && opener != null);
		item.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				opener.run();
			}
		});
		return item;
	}

	public TwsChartSettings getCurrent() {
		return current;
	}

	/** Takes the given settings as the current ones; the command is enabled while there are any. */
	public void update(TwsChartSettings settings) {
		current = settings;
		enabled = settings != null;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
