package trader.configuration.data.button;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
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

	// ---- the rows of the selected button's form

	private Object actionValue(String key) {
		Action action = selectedButton == null ? null : selectedButton.getAction();
		return action == null ? null : action.getValue(key);
	}

	private static String text(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	public FormRow getNameRow() {
		return new FormRow("Name", new JLabel(text(actionValue(Action.NAME))));
	}

	public FormRow getKeyRow() {
		return new FormRow("Key", new JLabel(selectedKey == null ? "" : selectedKey.toString()));
	}

	public FormRow getTypeRow() {
		Action action = selectedButton == null ? null : selectedButton.getAction();
		return new FormRow("Type", new JLabel(action == null ? "" : action.getClass().getSimpleName()));
	}

	public FormRow getActionRow() {
		return new FormRow("Action", new JLabel(text(actionValue(Action.ACTION_COMMAND_KEY))));
	}

	public FormRow getIconRow() {
		return new FormRow("Icon", new JLabel((Icon) actionValue(Action.SMALL_ICON)));
	}

	public FormRow getTextRow() {
		return new FormRow("Text", new JTextField(selectedButton == null ? "" : selectedButton.getAppearance().getTitle(), 20));
	}

	public FormRow getOptionsRow() {
		return new FormRow("Dynamic label", new JCheckBox("", selectedButton != null && selectedButton.getAppearance().isDynamicLabel()));
	}
}
