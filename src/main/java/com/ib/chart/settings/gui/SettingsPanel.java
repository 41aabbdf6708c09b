package com.ib.chart.settings.gui;

import javax.swing.JPanel;

/**
 * Panel of a chart window that holds the chart's inline settings.
 */
public class SettingsPanel extends JPanel {
	private static final long serialVersionUID = 1L;
}
