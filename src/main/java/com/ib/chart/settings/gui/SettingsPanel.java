package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Panel of a chart window that holds the chart's inline settings. Built with an OffsetPanel and
 * its dialog it also serves as the listener of the panel's offset option check box: the option
 * is stored in the chart's contract data and the offset applied again.
 */
public class SettingsPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;
	private final OffsetPanel offsetPanel;
	private final BaseSettingsDialog owner;

	public SettingsPanel() {
		this(null, null);
	}

	SettingsPanel(OffsetPanel offsetPanel, BaseSettingsDialog owner) {
		this.offsetPanel = offsetPanel;
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (offsetPanel == null) {
			return;
		}
		owner.getChartSettings().getContractData().setOffsetEnabled(OffsetPanel.readChecked(offsetPanel));
		OffsetPanel.commitOffset(offsetPanel);
	}
}
