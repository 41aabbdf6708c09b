package jfa.ui;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Bottom line of the allocation panel: the "remember as default" choice.
 */
public class StatusPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JCheckBox rememberBox = new JCheckBox("Remember as default");

	public StatusPanel() {
		super(new FlowLayout(FlowLayout.LEFT));
		add(rememberBox);
	}

	public JCheckBox getRememberCheckBox() {
		return rememberBox;
	}

	public boolean isRememberSelected() {
		return rememberBox.isSelected();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		rememberBox.setEnabled(enabled);
	}

	/** Shows the remember choice kept in the allocation settings. */
	public void load(Object allocationSettings) {
		if (allocationSettings instanceof java.util.Map) {
			rememberBox.setSelected(Boolean.TRUE.equals(((java.util.Map) allocationSettings).get("remember")));
		}
	}

	/** Keeps the remember choice in the allocation settings. */
	public void store(Object allocationSettings) {
		if (allocationSettings instanceof java.util.Map) {
			((java.util.Map) allocationSettings).put("remember", Boolean.valueOf(isRememberSelected()));
		}
	}
}
