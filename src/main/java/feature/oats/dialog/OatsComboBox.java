package feature.oats.dialog;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jutils.ArString;

/**
 * A combo box whose choices are a list of strings kept with its model; refresh shows the list's
 * current content.
 */
public class OatsComboBox extends JComboBox {

	/** The model: the list of choices it shows. */
	public static class Model extends DefaultComboBoxModel {
		private final ArString items = new ArString();

		public ArString items() {
			return items;
		}
	}

	public OatsComboBox() {
		super(new Model());
	}

	@Override
	public Model getModel() {
		return (Model) super.getModel();
	}

	/** Shows the list's current content, keeping the selection when it is still listed. */
	public void refresh() {
		Model model = getModel();
		Object selected = model.getSelectedItem();
		model.removeAllElements();
		for (int i = 0; i < model.items().size(); i++)
			model.addElement(model.items().get(i));
		if (selected != null && model.items().contains(selected))
			model.setSelectedItem(selected);
	}
}
