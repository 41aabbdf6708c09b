/*
 * Panel row that lets the advisor pick an account group and an allocation method, then writes them
 * into the shared AllocationParams. load stores the params, subscribes to the shared GroupModel,
 * refills the group combo and selects the params' group and method. modelChanged keeps the chosen
 * group across a refill. commit checks and writes the choice, and detach unsubscribes from the
 * model, so it pairs with load.
 */
package trader.order.advisor;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import feature.configure.FeatureOption;

import jfa.allocations.AllocationParams;

import jutils.Log;

import trader.cm.ModelListener;
import trader.common.DisplayException;
import trader.common.tag.TagLabels;
import trader.order.entry.FieldCaption;
import trader.order.entry.OrderEntry;

/**
 * The group mode of the advisor panel: an account group and the method that splits the order
 * among its accounts.
 */
public class GroupSelector extends AdvisorSelector implements ModelListener {
	private static final String[] METHODS = { AllocationParams.DEFAULT_METHOD, "NetLiq", "EqualQuantity", "PctChange" };
	private final JComboBox groupCombo = new JComboBox();
	private final JComboBox methodCombo = new JComboBox(METHODS);
	private final OrderEntry entryPanel;

	public GroupSelector(final OrderEntry entryPanel) {
		this.entryPanel = entryPanel;
		addField(new FieldCaption(TagLabels.GROUP_NAME, groupCombo), groupCombo, null);
		addField(new FieldCaption("Method", methodCombo), methodCombo, null);
	}

	public static boolean hasGroup(final AllocationParams p) {
		return Log.isNotEmpty(p.getGroup());
	}

	public void load(final AllocationParams p, final boolean enable) {
		setParams(p);
		getGroupModel().addListener(this);
		reload();
		showSelection(p.getGroup(), false);
		// A missing method falls back to the default method, which is the first entry of METHODS.
		methodCombo.setSelectedItem(Log.isNotEmpty(p.getMethod()) ? p.getMethod() : AllocationParams.DEFAULT_METHOD);
		setEnabled(enable);
	}

	public void modelChanged() {
		// The name is read before reload because fill removes every item and would lose the
		// choice. It is then selected again, or the first entry if it is empty.
		final String name = getGroupName();
		reload();
		showSelection(name, false);
	}

	public void reload() {
		getGroupModel().fill(groupCombo);
	}

	/** Writes the chosen group and method into the params; a group must be chosen. */
	public void commit() throws DisplayException {
		final String name = getGroupName();
		if (Log.isEmpty(name))
			throw DisplayException.forMessage("Please_make_a_group_or_a_profile_selection", groupCombo);
		// Earlier selections are cleared before the group and method are set. The entry panel's
		// profile is then set to null, because a group replaces a profile.
		getParams().clearSelection();
		getParams().setGroup(name);
		getParams().setMethod(getAllocationMethod());
		entryPanel.getAllocationState().setProfile(null);
		fireSelectionChanged();
	}

	public String getGroupName() {
		final Object item = groupCombo.getSelectedItem();
		// No selected item, or any item that is not a FeatureOption, gives null, which commit
		// rejects.
		return item instanceof FeatureOption ? FeatureOption.resolve(item) : null;
	}

	public String getAllocationMethod() {
		return (String) methodCombo.getSelectedItem();
	}

	@Override
	public void showSelection(final String value, final boolean isFraction) {
		if (Log.isNotEmpty(value))
			groupCombo.setSelectedItem(new FeatureOption(value));
		else
			selectDefault(groupCombo);
	}

	public void setGroupNames(final String[] names) {
		getGroupModel().setNames(names);
	}

	@Override
	public void setEnabled(final boolean enable) {
		super.setEnabled(enable);
		groupCombo.setEnabled(enable);
		methodCombo.setEnabled(enable);
	}

	@Override
	public void addActionListener(final ActionListener listener) {
		groupCombo.addActionListener(listener);
		methodCombo.addActionListener(listener);
	}

	@Override
	public void removeActionListener(final ActionListener listener) {
		groupCombo.removeActionListener(listener);
		methodCombo.removeActionListener(listener);
	}

	public void addSelectionListener(final ItemListener listener) {
		groupCombo.addItemListener(listener);
	}

	/** The combo that holds the choice. */
	protected JComboBox getSelectionCombo() {
		return groupCombo;
	}

	public void detach() {
		getGroupModel().removeListener(this);
	}
}
