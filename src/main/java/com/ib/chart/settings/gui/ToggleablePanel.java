package com.ib.chart.settings.gui;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel whose fields are used only while its check box is on.
 */
public class ToggleablePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JCheckBox enabledBox;

	public ToggleablePanel(String label) {
		super(new FlowLayout(FlowLayout.LEFT));
		enabledBox = new JCheckBox(label);
		add(enabledBox);
		enabledBox.addActionListener(new EnabledToggleListener(this));
	}

	static JCheckBox getEnabledBox(ToggleablePanel panel) {
		return panel.enabledBox;
	}

	/** Enables the fields; the check box itself stays usable. */
	public void setEnabled(boolean enabled) {
		for (int i = 0; i < getComponentCount(); i++) {
			Component c = getComponent(i);
			if (c != enabledBox) {
				c.setEnabled(enabled);
			}
		}
	}
}
