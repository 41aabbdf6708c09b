package trader.configuration.data.button;

import javax.swing.KeyStroke;

/**
 * The editing state of a window's button list: the configured buttons and the one selected in the
 * editor, with the key bound to it.
 */
public class ButtonsModel {
	private final ArButton buttons;
	private ConfigurableButton selectedButton;
	private KeyStroke selectedKey;

	public ButtonsModel(ArButton buttons) {
		this.buttons = buttons;
	}

	public ArButton getButtons() {
		return buttons;
	}

	/** A button can be edited or removed only when it is one of the configured buttons. */
	public boolean isEditable(ConfigurableButton button) {
		return button != null && buttons.contains(button);
	}

	public ConfigurableButton getSelectedButton() {
		return selectedButton;
	}

	public void setSelectedButton(ConfigurableButton selectedButton) {
		this.selectedButton = selectedButton;
	}

	public KeyStroke getSelectedKey() {
		return selectedKey;
	}

	public void setSelectedKey(KeyStroke selectedKey) {
		this.selectedKey = selectedKey;
	}
}
