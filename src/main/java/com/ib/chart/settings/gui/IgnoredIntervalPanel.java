package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.chart.TwsGraphSettings;

/**
 * A daily time interval (HH:mm - HH:mm) whose bars a chart leaves out, with an on/off box.
 */
public class IgnoredIntervalPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JCheckBox enabledBox;
	private final JTextField fromField = new JTextField("12:00", 5);
	private final JTextField toField = new JTextField("13:00", 5);

	public IgnoredIntervalPanel(String key) {
		super(new FlowLayout(FlowLayout.LEFT));
		enabledBox = new JCheckBox(key.replace('_', ' '));
		add(enabledBox);
		add(fromField);
		add(new JLabel("-"));
		add(toField);
	}

	public boolean isIntervalEnabled() {
		return enabledBox.isSelected();
	}

	public void setIntervalEnabled(boolean enabled) {
		enabledBox.setSelected(enabled);
	}

	/** True for a time of day "H:mm" or "HH:mm". */
	static boolean isTime(String text) {
		return text != null && text.trim().matches("([01]?[0-9]|2[0-3]):[0-5][0-9]");
	}

	/**
	 * Puts the interval into the graph settings.
	 *
	 * @return false when a time is not valid or the interval is empty
	 */
	public boolean applyTo(TwsGraphSettings settings) {
		String from = fromField.getText().trim();
		String to = toField.getText().trim();
		if (!isTime(from) || !isTime(to) || from.equals(to)) {
			return false;
		}
		settings.setIgnoredFrom(from);
		settings.setIgnoredTo(to);
		return true;
	}
}
