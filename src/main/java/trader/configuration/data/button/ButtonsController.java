package trader.configuration.data.button;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.configuration.data.TraderConfig;

/**
 * The editor of one configured button: its title and whether the label follows the selection.
 * showDialog returns the option the user chose; the button is changed only on OK.
 */
public class ButtonsController extends JPanel {
	private final TraderConfig config;
	private final JFrame parent;
	private final ConfigurableButton button;
	private final ButtonsModel model;
	private final int mode;
	private final JTextField titleField = new JTextField(20);
	private final JCheckBox dynamicBox = new JCheckBox();
	private JComboBox combo;
	private ButtonEditorFactory editorFactory;
	private KeyManager keyManager;

	/**
	 * @param config the window settings the button belongs to
	 * @param parent the owner frame of the dialog, or null
	 * @param button the button edited
	 * @param model the button list of the window
	 * @param mode 1 to add a new button, 2 to edit an existing one
	 */
	public ButtonsController(TraderConfig config, JFrame parent, ConfigurableButton button, ButtonsModel model, int mode) {
		super(new BorderLayout());
		this.config = config;
		this.parent = parent;
		this.button = button;
		this.model = model;
		this.mode = mode;
		model.setSelectedButton(button);
		JPanel form = new JPanel(new GridLayout(2, 2, 4, 4));
		form.add(new JLabel("Title"));
		form.add(titleField);
		form.add(new JLabel("Dynamic label"));
		form.add(dynamicBox);
		add(form, BorderLayout.CENTER);
		titleField.setText(button.getAppearance().getTitle());
		dynamicBox.setSelected(button.getAppearance().isDynamicLabel());
	}

	public int showDialog() {
		int option = JOptionPane.showConfirmDialog(parent, this, mode == 1 ? "Add Button" : "Edit Button",
			JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (option == JOptionPane.OK_OPTION) {
			button.getAppearance().setTitle(titleField.getText());
			button.getAppearance().setDynamicLabel(dynamicBox.isSelected());
		}
		return option;
	}

	public ButtonsModel getModel() {
		return model;
	}

	public TraderConfig getConfig() {
		return config;
	}

	public Container getContainer() {
		return this;
	}

	/** Makes the editor of the selected button; null when the window offers none. */
	public ButtonEditorFactory getEditorFactory() {
		return editorFactory;
	}

	public KeyManager getKeyManager() {
		if (keyManager == null) {
			keyManager = new KeyManager(config.getHotkeyMgr());
		}
		return keyManager;
	}

	/** The component the window's hotkeys are bound to. */
	public Component getContext() {
		return config.getHotkeyTarget();
	}

	public JComboBox getCombo() {
		return combo;
	}

	public void setCombo(JComboBox combo) {
		this.combo = combo;
	}
}
