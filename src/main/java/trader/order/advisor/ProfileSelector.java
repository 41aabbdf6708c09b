/*
 * Panel row that picks one of the entry panel's allocation profiles and writes it into the shared
 * AllocationParams. load stores the params, refills the combo from the entry panel's profile set
 * and selects the params' profile. setAllocation can switch to no profile, or to the profile the
 * clearing store remembers for the order's security type and exchange. commit checks the choice
 * and records it both in the params and in the entry panel's allocation state. The clearing rule,
 * validity and text helpers all read the same selected item.
 */
package trader.order.advisor;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import jclient.ClearingRule;
import jclient.FixOrder;
import jclient.ShortSaleSlot;

import jfa.allocations.AllocationParams;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.AllocationProfileSet;
import jfa.profiles.clearing.ClearingDefaultsList;

import jfix.PositionType2;

import jutils.Log;

import trader.common.DisplayException;
import trader.common.tag.TagLabels;
import trader.order.entry.TicketSection;
import trader.order.entry.FieldCaption;
import trader.order.entry.OrderEntry;

/**
 * The FA allocation profile mode of the advisor panel: one of the advisor's allocation profiles.
 */
public class ProfileSelector extends AdvisorSelector {
	private final JComboBox profileCombo = new JComboBox();
	private final OrderEntry entryPanel;

	public ProfileSelector(final OrderEntry entryPanel) {
		this.entryPanel = entryPanel;
		addField(new FieldCaption(TagLabels.PROFILE_MODE, profileCombo), profileCombo, null);
	}

	public static boolean hasAllocationProfile(final AllocationParams p) {
		return p.hasProfile();
	}

	/** Refills the combo with the none entry and the advisor's profiles, keeping the choice. */
	public void reload() {
		// The choice is kept before removeAllItems. The first item added, the none entry, then
		// becomes selected. A saved profile that is no longer listed leaves it there, because a
		// non-editable combo ignores items it does not hold.
		final Object selected = profileCombo.getSelectedItem();
		profileCombo.removeAllItems();
		profileCombo.addItem(TicketSection.NONE_SELECTED);
		final AllocationProfileSet profiles = entryPanel.getAllocationProfiles();
		for (int i = 0; i < profiles.size(); i++)
			profileCombo.addItem(profiles.get(i));
		if (selected != null)
			profileCombo.setSelectedItem(selected);
	}

	public void load(final AllocationParams p, final boolean enable) {
		setParams(p);
		reload();
		showSelection(p.getProfile(), false);
		setEnabled(enable);
	}

	/**
	 * NONE selects no profile; DEFAULT selects the profile remembered for the order's security
	 * type and exchange, if any.
	 */
	public void setAllocation(final Allocation allocation) {
		if (allocation == Allocation.NONE) {
			// NONE picks index 0, which is the none entry that reload adds first.
			selectDefault(profileCombo);
			return;
		}
		final ClearingDefaultsList defaults = entryPanel.getClient().getClearingStore().getDefaults();
		final FixOrder order = entryPanel.getFixOrder();
		// With no stored defaults, no order or no remembered name, the current choice is left as
		// it is.
		if (defaults != null && order != null) {
			final String name = defaults.getProfileName(order.getSecurityType(), order.getExchange());
			if (Log.isNotEmpty(name))
				showSelection(name, false);
		}
	}

	public void commit() throws DisplayException {
		final AllocationProfile profile = getSelectedProfile();
		if (profile == null)
			throw DisplayException.forMessage("Please_make_a_group_or_a_profile_selection", profileCombo);
		// Earlier selections are cleared and the profile's name is stored in the params. Unlike
		// the group mode, the profile object itself then goes to the allocation state.
		getParams().clearSelection();
		getParams().setProfile(profile.getName());
		entryPanel.getAllocationState().setProfile(profile);
		fireSelectionChanged();
	}

	public AllocationProfile getSelectedProfile() {
		final Object item = profileCombo.getSelectedItem();
		// No item, or any item that is not an AllocationProfile, gives null; commit turns that
		// into a DisplayException.
		return item instanceof AllocationProfile ? (AllocationProfile) item : null;
	}

	public String getSelectionText() {
		final AllocationProfile p = getSelectedProfile();
		return p == null ? "" : p.getName();
	}

	/** The rule that gives the order's security type and exchange the chosen profile. */
	public ClearingRule getClearingRule() {
		final AllocationProfile p = getSelectedProfile();
		final FixOrder order = entryPanel.getFixOrder();
		if (p == null || order == null)
			return null;
		final Object secType = order.getSecurityType();
		// A security type that is not a PositionType2 gives a rule with a null type.
		return new ClearingRule(order.getExchange(), secType instanceof PositionType2 ? (PositionType2) secType : null, p.getName());
	}

	/** A profile is valid when it allocates to at least one account. */
	public boolean isProfileValid() {
		final AllocationProfile p = getSelectedProfile();
		return p != null && p.getAllocations() != null && !p.getAllocations().isEmpty();
	}

	public ShortSaleSlot getShortSaleSlot() {
		final FixOrder order = entryPanel.getFixOrder();
		return order == null ? null : FixOrder.getShortSaleSlot(order);
	}

	@Override
	public void showSelection(final String value, final boolean isFraction) {
		// An empty name, or one the profile set cannot find, falls back to the first entry.
		final AllocationProfile p = Log.isEmpty(value) ? null : entryPanel.getAllocationProfiles().find(value);
		if (p != null)
			profileCombo.setSelectedItem(p);
		else
			selectDefault(profileCombo);
	}

	@Override
	public void setEnabled(final boolean enable) {
		super.setEnabled(enable);
		profileCombo.setEnabled(enable);
	}

	@Override
	public void addActionListener(final ActionListener listener) {
		profileCombo.addActionListener(listener);
	}

	@Override
	public void removeActionListener(final ActionListener listener) {
		profileCombo.removeActionListener(listener);
	}

	public void addSelectionListener(final ItemListener listener) {
		profileCombo.addItemListener(listener);
	}

	/** The combo that holds the choice. */
	protected JComboBox getSelectionCombo() {
		return profileCombo;
	}

	/**
	 * There is nothing to undo here: unlike the group mode, load registers no model listener.
	 */
	public void detach() {
	}
}
