package trader.configuration.data.button;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import trader.common.DisplayException;
import trader.configuration.data.TraderConfig;

/**
 * The editor of one configured button: the action it runs (the window's buttons offer theirs),
 * its form (name, key, type, action, icon, text and whether the label follows the selection) and
 * the strip it is on. showDialog returns the option the user chose; the button is changed only on
 * OK.
 */
public class ButtonsController extends JPanel {
	private final TraderConfig config;
	private final JFrame parent;
	private final ConfigurableButton button;
	private final ButtonsModel model;
	private final int mode;
	/** The button as edited: the model's selected button until OK gives its terms to the real one. */
	private final ConfigurableButton edited;
	private final ButtonEditorPanel editorPanel = new ButtonEditorPanel(this);
	private final ButtonsTable strip = new ButtonsTable(null, new ButtonCellRenderers());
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
		edited = new ConfigurableButton(button.getAction(), button.getAppearance().getTitle());
		edited.getAppearance().setDynamicLabel(button.getAppearance().isDynamicLabel());
		model.setSelectedButton(edited);
		editorFactory = new ButtonEditorFactory() {
			public JPanel createEditor(ConfigurableButton selected) {
				return new ShortcutButtonsPanel(ButtonsController.this.model);
			}

			/** Takes the form's text and dynamic-label box into the button edited. */
			public boolean validateEditor(JPanel editor) throws DisplayException {
				edited.getAppearance().setTitle(find(editor, JTextField.class).getText());
				edited.getAppearance().setDynamicLabel(find(editor, JCheckBox.class).isSelected());
				return true;
			}
		};
		// the action the button runs, one of the buttons the window offers (a new button takes the first)
		add(new KeyComboPanel(this, bound -> config.getOfferedButtons().toArray()), BorderLayout.NORTH);
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (edited.getAction() != null && ((ConfigurableButton) combo.getItemAt(i)).getAction().getValue(javax.swing.Action.NAME)
					.equals(edited.getAction().getValue(javax.swing.Action.NAME))) {
				combo.setSelectedIndex(i);
			}
		}
		if (edited.getAction() == null && combo.getItemCount() > 0) {
			take((ConfigurableButton) combo.getItemAt(0));
		}
		combo.addActionListener(e -> {
			take((ConfigurableButton) combo.getSelectedItem());
			editorPanel.refresh();
		});
		add(editorPanel, BorderLayout.CENTER);
		// the strip's buttons in their colours, the one edited (a new one at the end) selected
		DefaultTableModel rows = (DefaultTableModel) strip.getModel();
		rows.addColumn(config.getTitle());
		for (ConfigurableButton b : config.getButtons()) {
			rows.addRow(new Object[] { b == button ? edited : b });
		}
		if (mode == 1) {
			rows.addRow(new Object[] { edited });
		}
		strip.setEnabled(false);
		for (int i = 0; i < rows.getRowCount(); i++) {
			if (rows.getValueAt(i, 0) == edited) {
				strip.setRowSelectionInterval(i, i);
			}
		}
		JScrollPane view = new JScrollPane(strip);
		view.setPreferredSize(new java.awt.Dimension(160, 160));
		add(view, BorderLayout.WEST);
		editorPanel.refresh();
	}

	/** The button edited runs the offered button's action; a new button takes its title too. */
	private void take(ConfigurableButton offered) {
		edited.setAction(offered.getAction());
		if (mode == 1) {
			edited.getAppearance().setTitle(offered.getAppearance().getTitle());
			strip.repaint();
		}
	}

	private static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			T t = type.isInstance(k) ? type.cast(k) : k instanceof Container ? find((Container) k, type) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	public int showDialog() {
		int option = JOptionPane.showConfirmDialog(parent, this, mode == 1 ? "Add Button" : "Edit Button",
			JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (option == JOptionPane.OK_OPTION && editorPanel.validateContent()) {
			button.setAction(edited.getAction());
			button.getAppearance().setTitle(edited.getAppearance().getTitle());
			button.getAppearance().setDynamicLabel(edited.getAppearance().isDynamicLabel());
			model.setSelectedButton(button);
			return option;
		}
		model.setSelectedButton(button);
		return JOptionPane.CANCEL_OPTION;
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
