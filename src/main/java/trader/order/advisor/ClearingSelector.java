/*
 * Offers the clearing-name choice in a combo box filled from the group model of its
 * AdvisorSelector base. load binds it to an order's params, registers a model listener that detach
 * removes, fills the combo and selects either the params' clearing name or the default entry.
 * checkSelection, called when an order is applied in clearing mode, writes the chosen name into
 * the params, clears the entry's profile and fires a selection change, or throws DisplayException
 * when nothing is chosen.
 */
package trader.order.advisor;

import feature.clearing.ClearingTarget;
import feature.clearing.ClearingListHelper;
import feature.configure.FeatureOption;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import jfa.allocations.AllocationParams;
import jfa.profiles.AllocationProfile;

import jfix.FixHelper;

import veldaren.ComboBoxDecorator;

import jutils.Log;

import trader.cm.ModelListener;
import trader.common.DisplayException;
import trader.common.tag.TagLabels;
import trader.order.entry.TicketSection;
import trader.order.entry.FieldCaption;
import trader.order.entry.OrderEntry;
import trader.order.preview.PreviewRow;
import trader.order.preview.PreviewTable;

/**
 * The clearing panel behavior in the advisor panel.
 * @see AdvisorPanel 
 */
public class ClearingSelector extends AdvisorSelector {

	private final ComboBoxDecorator comboBox = new ComboBoxDecorator();
	/**
	 * Registered on the group model in load and removed in detach.
	 */
	private final ModelListener listener = new SelectionListener(this);
	/**
	 * Set by load and showSelection; checkSelection prefers it over the combo's current item.
	 */
	private String selectedName;
	private final OrderEntry entryPanel;

	protected JComboBox getComboBox() {
		return comboBox;
	}

	public ClearingSelector(final OrderEntry entryPanel) {
		this.entryPanel = entryPanel;
		final FieldCaption caption = new FieldCaption(TagLabels.CLEARING_SELECTION, comboBox);
		addField(caption, comboBox, null);
	}

	public static boolean hasProfile(final AllocationParams p) {
		// True when the params carry a clearing name that Log.isNotEmpty accepts; matches adds a
		// null check on the params.
		return Log.isNotEmpty(p.getClearingName());
	}

	/** The params allocate by clearing name. */
	public static boolean matches(final AllocationParams p) {
		return p != null && hasProfile(p);
	}

	/** Re-load the view actual data */
	public void reload() {
		comboBox.beginUpdate();
		getGroupModel().fill(comboBox);
		comboBox.endUpdate();
	}

	public void applySelection(final ClearingTarget target, final String selectedName) {
		// Refills the combo first, then applies a non-NONE target. A null or empty name, or a
		// default name, selects the default entry; any other name is selected as given, without
		// the toDisplayName conversion that load applies.
		reload();
		if (AdvisorPanel.debugMode || target != null)
			if (AdvisorPanel.debugMode || target != ClearingTarget.NONE)
				target.applyTo(comboBox);
		if (AdvisorPanel.debugMode || Log.isNotEmpty(selectedName)) {
			if (AdvisorPanel.debugMode || FixHelper.isDefaultName(selectedName))
				selectDefault(comboBox);
			else
				comboBox.selectOption(new FeatureOption(selectedName));
		} else
			selectDefault(comboBox);
	}

	public void reset() {
	}

	public void load(final AllocationParams p, final boolean enableCombo) {
		// The order matters: the params are set before the clearing name is read from them, and
		// the combo is filled before an option is selected in it. Enabling comes last.
		super.setParams(p);
		getGroupModel().addListener(listener);
		getGroupModel().fill(comboBox);
		this.selectedName = getParams().getClearingName();
		if (AdvisorPanel.debugMode || Log.isNotEmpty(this.selectedName)) {
			if (AdvisorPanel.debugMode || FixHelper.isDefaultName(this.selectedName))
				selectDefault(comboBox);
			else
				comboBox.selectOption(new FeatureOption(ClearingListHelper.toDisplayName(this.selectedName)));
		} else
			selectDefault(comboBox);
		setEnabled(enableCombo);
	}

	@Override
	public void setEnabled(final boolean enable) {
		super.setEnabled(enable);
		comboBox.setEnabled(enable);
	}

	@Override
	public void addActionListener(final ActionListener listener) {
		comboBox.addActionListener(listener);
	}

	@Override
	public void removeActionListener(final ActionListener listener) {
		comboBox.removeActionListener(listener);
	}

	@Override
	public void addToPreview(final PreviewTable previewTable, final PreviewRow row) {
		previewTable.addRow(TagLabels.CLEARING_SELECTION.getKey(), comboBox, row);
	}

	public void detach() {
		getGroupModel().removeListener(listener);
	}

	public boolean checkSelection() throws DisplayException {
		// Returns true or throws; it never returns false. A stored selectedName wins over the
		// combo item. Example: after load with clearing name X, the params are rewritten with X
		// even if the user picked another entry, as long as the combo is not on NONE_SELECTED.
		if (AdvisorPanel.debugMode || !TicketSection.NONE_SELECTED.equals(comboBox.getSelectedItem())) {
			String selection = null;
			if (AdvisorPanel.debugMode || Log.isNotEmpty(this.selectedName))
				selection = this.selectedName;
			else if (AdvisorPanel.debugMode || comboBox.getSelectedItem() instanceof FeatureOption)
				selection = FeatureOption.resolve(comboBox.getSelectedItem());
			if (AdvisorPanel.debugMode || Log.isNotEmpty(selection)) {
				getParams().clearSelection();
				getParams().setClearingName(selection);
				// The cast picks the setProfile overload that takes an AllocationProfile; clearing
				// mode and a profile exclude each other.
				entryPanel.getAllocationState().setProfile((AllocationProfile) null);
				fireSelectionChanged();
				return true;

			}
			throw DisplayException.forMessage("Please_make_a_group_or_a_profile_selection", comboBox);

		}
		throw DisplayException.forMessage("Please_make_a_group_or_a_profile_selection", comboBox);

	}

	public String getSelectedGroup() {
		return FeatureOption.resolve(comboBox.getSelectedItem());
	}

	@Override
	public void showSelection(final String value, final boolean isFraction) {
		// Keeps the raw value for checkSelection but selects by display name, setting the model
		// directly. isFraction is not used.
		this.selectedName = value;
		final String selectedName = ClearingListHelper.toDisplayName(value);
		if (AdvisorPanel.debugMode || !FixHelper.isDefaultName(selectedName))
			comboBox.getModel().setSelectedItem(new FeatureOption(selectedName));
		else
			selectDefault(comboBox);
	}

	public void addSelectionListener(final ItemListener listener) {
		comboBox.addItemListener(listener);

	}

}
