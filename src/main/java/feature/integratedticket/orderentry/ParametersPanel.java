package feature.integratedticket.orderentry;

import java.awt.GridLayout;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The algorithm parameters of an order: one field per parameter of the model, a choice where the
 * options list the allowed values. ReloadTask swaps the model and keeps the values entered.
 */
class ParametersPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private Map model = new LinkedHashMap();
	private ModelHolder holder;
	private Map options;
	private final Editor editor = new Editor();
	private final Refresher refresher = new Refresher();

	/** The fields of the parameters by name. */
	class Editor {
		private final Map fields = new LinkedHashMap();

		/** Makes a field for every parameter of the model that has none yet. */
		void prepare() {
			for (Iterator it = model.keySet().iterator(); it.hasNext();) {
				Object name = it.next();
				if (fields.containsKey(name)) continue;
				Object allowed = options == null ? null : options.get(name);
				JComponent field = allowed instanceof Object[] ? new JComboBox((Object[]) allowed)
						: new JTextField(String.valueOf(model.get(name)), 8);
				field.setEnabled(holder == null || holder.editable);
				fields.put(name, field);
			}
		}

		/** The values entered, by parameter name. */
		Map currentParameters() {
			Map values = new LinkedHashMap();
			for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				Object field = e.getValue();
				values.put(e.getKey(), field instanceof JComboBox ? ((JComboBox) field).getSelectedItem()
						: ((JTextField) field).getText());
			}
			return values;
		}

		/** Lays out the fields of the current model, in its order. */
		void rebuild() {
			removeAll();
			setLayout(new GridLayout(0, 2, 4, 2));
			for (Iterator it = model.keySet().iterator(); it.hasNext();) {
				Object name = it.next();
				add(new JLabel(String.valueOf(name)));
				add((JComponent) fields.get(name));
			}
		}

		/** Puts back the values of the parameters the model still has. */
		void restoreParameters(Map values) {
			for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				Object field = fields.get(e.getKey());
				if (field instanceof JComboBox)
					((JComboBox) field).setSelectedItem(e.getValue());
				else if (field instanceof JTextField)
					((JTextField) field).setText(String.valueOf(e.getValue()));
			}
		}
	}

	/** Shows the panel again after a change. */
	class Refresher {
		void fire() {
			revalidate();
			repaint();
		}
	}

	/** Drops the fields of parameters the model no longer has. */
	void reload() {
		editor.fields.keySet().retainAll(model.keySet());
	}

	static void assignModel(ParametersPanel panel, Map model) {
		panel.model = model == null ? new LinkedHashMap() : model;
	}

	static void assignHolder(ParametersPanel panel, ModelHolder holder) {
		panel.holder = holder;
	}

	static void assignOptions(ParametersPanel panel, Map options) {
		panel.options = options;
	}

	static Editor editorOf(ParametersPanel panel) {
		return panel.editor;
	}

	static Refresher refresherOf(ParametersPanel panel) {
		return panel.refresher;
	}
}
