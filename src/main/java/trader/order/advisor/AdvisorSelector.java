package trader.order.advisor;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jfa.allocations.AllocationParams;

import trader.order.preview.PreviewRow;
import trader.order.preview.PreviewTable;

/**
 * Base of the selectors of the advisor panel: a row of labelled fields editing the order's
 * allocation parameters.
 */
public abstract class AdvisorSelector extends JPanel {
	private AllocationParams params;

	protected AdvisorSelector() {
		super(new FlowLayout(FlowLayout.LEFT));
	}

	/** Adds the label, its field and an optional extra component to the row. */
	protected void addField(final JLabel label, final Component field, final Component extra) {
		label.setLabelFor(field);
		add(label);
		add(field);
		if (extra != null)
			add(extra);
	}

	protected void setParams(final AllocationParams params) {
		this.params = params;
	}

	protected AllocationParams getParams() {
		return params;
	}

	protected GroupModel getGroupModel() {
		return GroupModel.instance();
	}

	/** Selects the first entry of the combo, the default one. */
	protected void selectDefault(final JComboBox combo) {
		if (combo.getItemCount() > 0)
			combo.setSelectedIndex(0);
	}

	/** Tells property listeners that the selection was written into the params. */
	protected void fireSelectionChanged() {
		firePropertyChange("selection", null, params);
	}

	public abstract void addActionListener(ActionListener listener);

	public abstract void removeActionListener(ActionListener listener);

	public void addToPreview(final PreviewTable previewTable, final PreviewRow row) {
	}

	public void showSelection(final String value, final boolean isFraction) {
	}
}
