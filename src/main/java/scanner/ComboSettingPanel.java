/*
 * Shows one scan setting as a caption and a drop-down in a horizontal box, filled from a
 * ScanSettingsAccessor. start reloads the choices and the selection from the accessor each time it
 * is called. isShown decides whether the panel should appear and applies that to its visibility. A
 * ValueSelectionListener reacts to user picks and reaches the combo and the accessor through the
 * static accessors at the end.
 */
package scanner;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import veldaren.ComboBoxDecorator;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;
import trader.order.entry.FieldCaption;

public class ComboSettingPanel extends ScannerPanel {

	private final FieldCaption label;
	private final DefaultComboBoxModel model = new DefaultComboBoxModel();
	private final ComboBoxDecorator combo = new ComboBoxDecorator(model);
	private final ScanSettingsAccessor settingsSource;
	private final ActionListener listener;

	public ComboSettingPanel(ScannerPanelParent parent, ScanSettingsAccessor settings) {
		super(parent, TagLabels.Op);
		// The same listener instance is kept so start can detach it and reattach it around the
		// refill.
		listener = new ValueSelectionListener(this);
		settingsSource = settings;

		label = new FieldCaption(combo, "");
		label.setLabelFor(combo);
		final JPanel contentPane = new JPanel();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.LINE_AXIS));
		contentPane.add(label);
		contentPane.add(ComponentFactory.createSpacer());
		contentPane.add(combo);
		setContent(contentPane, true);
		setPreferredSize(null);
	}

	/**
	 * Returns at once when isShown finds the setting missing or unavailable, and that call also
	 * hides the panel.
	 */
	public void start() {
		if (!isShown()) {
			return;
		}
		// Detached while the model is cleared and refilled, so selections made here do not reach
		// the listener; it is added back as the last step.
		combo.removeActionListener(listener);
		model.removeAllElements();

		ComboSetting setting = settingsSource.getComboSetting();
		ValueList valueList = settingsSource.isSettingAvailable()
				&& setting != null ? setting.getValueList() : null;
		// A fresh list is filled so that an absent or unavailable setting leaves the combo empty.
		ValueList values = new ValueList();
		if (valueList != null) {
			values.addAll(valueList);
		}
		for (Value v : values) {
			model.addElement(v);
		}
		// The values can only be non-empty when setting is non-null, so the fallback below can use
		// it.
		if (!values.isEmpty()) {
			Value selectedValue = settingsSource.getSettingValue();
			if (selectedValue != null) {
				combo.setSelectedItem(selectedValue);
			} else {
				// fall back to the setting's own selection and store it
				selectedValue = setting.getSelectedValue();
				if (selectedValue != null) {
					combo.setSelectedItem(selectedValue);
					settingsSource.setSettingValue(selectedValue);
				}
			}
		}
		// Caps the height at the preferred height and keeps the maximum width, so the box layout
		// does not stretch the combo vertically.
		combo.setMaximumSize(new Dimension(combo.getMaximumSize().width,
				combo.getPreferredSize().height));

		setting = settingsSource.getComboSetting();
		if (setting != null) {
			if (settingsSource.isSettingAvailable()) {
				label.setText(setting.getDisplayName());
			}
		}
		combo.addActionListener(listener);
	}

	@Override
	public boolean isShown() {
		// Also brings the panel's visibility in line with the answer, calling setVisible only when
		// it differs.
		boolean contains = settingsSource.getComboSetting() != null
				&& settingsSource.isSettingAvailable();

		if (isVisible() != contains) {
			setVisible(contains);
		}
		return contains;
	}

	public void reset() {
	}

	// accessors for ValueSelectionListener
	static ComboBoxDecorator getCombo(ComboSettingPanel panel) {
		return panel.combo;
	}

	static ScanSettingsAccessor getSettingsSource(ComboSettingPanel panel) {
		return panel.settingsSource;
	}

}
