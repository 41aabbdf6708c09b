/*
 * Builds the advisor section of an order ticket. The section stacks a clearing box, a row of
 * mutually exclusive mode radio buttons, a content area that shows the selector for the chosen
 * mode, and a status footer. restoreFromOrder loads the order's allocation params into all three
 * selectors, sets what may be edited from the order's state and lock, selects the mode the params
 * already carry, and calls onHeaderChanged to swap the matching selector into view. checkInput and
 * applyAllocation run when the order is sent: the first rejects disallowed modes, and the second
 * commits only the active selector and stores the status preferences. Group mode takes part only
 * outside broker mode, and the static debugMode flag makes every guarded condition pass.
 */
package trader.order.advisor;

import feature.clearing.ClearingEntity;
import feature.clearing.ClearingTarget;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.ClearingRule;
import jclient.FixOrder;
import jclient.ShortSaleSlot;
import jclient.TradingClient;

import ixnorel.OrderMessageFactory;

import jfa.allocations.AllocationParams;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.AllocationProfileSet;
import jfa.profiles.clearing.ClearingDefaultsList;

import jfa.ui.StatusPanel;

import jfix.FixOrderState;

import ji18n.Language;

import jutils.GlobalFlags;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.DisplayException;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagLabels;
import trader.order.entry.ClearingBox;
import trader.order.entry.TicketSection;
import trader.order.entry.OrderEntry;
import trader.order.entry.PricingSettings;

/**
 * Advisor selection panel.<br>
 * This is a composite panel, it provides access to a particular mode selection. Three modes are provided:
 * <ul>
 * <li>Group allocation mode
 * <li>FA Allocation profile mode
 * <li>FA Clearing profile mode
 * </ul>
 * The panel dynamically shows the module of the selected mode. This component contains an aggregation of:
 * <ul>
 * <li> {@link ClearingBox}
 * <li> {@link GroupSelector} - The group selector module.
 * <li> {@link ProfileSelector} - the FA Allocation selector
 * <li> {@link ClearingSelector} - the FA Clearing chooser.
 * <li> {@link StatusPanel}
 * </ul>
 * 
 */
public class AdvisorPanel extends TicketSection {

	/**
	 * Minimum width for the body, set by the horizontal strut added last in the constructor, so
	 * the section keeps this width whichever selector is shown.
	 */
	private static final int STRUT_WIDTH = 515;
	/**
	 * Passed to the TicketSection constructor as this section's element; the caption text is run
	 * through Language.translate once, when the class loads.
	 */
	public static final ComponentElement ADVISOR_ELEMENT = new ComponentElement("Advisor",Language.translate("Advisor"),null);
	private final JPanel modePanel = new JPanel();
	private final ClearingBox clearingBox = new ClearingBox(true);
	private final JPanel contentPanel = new JPanel();
	private final JPanel footerPanel = new JPanel();
	private final JRadioButton groupModeBtn = TagLabels.GROUP_MODE.createRadioButton();
	private final JRadioButton profileModeBtn = TagLabels.PROFILE_MODE.createRadioButton();
	private final JRadioButton clearingModeBtn = TagLabels.CLEARING_MODE.createRadioButton();
	/**
	 * Selecting one button in the group clears the others. The group button joins only when group
	 * mode is available, so in broker mode it stays outside the group.
	 */
	private final ButtonGroup modeButtonGroup = new ButtonGroup();
	private final StatusPanel statusPanel = new StatusPanel();;
	private GroupSelector groupPanel;
	private ProfileSelector profilePanel;
	private ClearingSelector clearingSelector;
	/**
	 * Added to all three mode buttons in the constructor, including the group button when that
	 * button is not placed in the mode row.
	 */
	private final ActionListener modeListener = new ModeListener(this);
	/**
	 * Static, so it is shared by every panel and read by ClearingSelector too. When true, every
	 * condition written as debugMode || ... holds, so each guarded branch runs.
	 */
	public static boolean debugMode;
	private final JPanel formPanel = new JPanel();
	private final JPanel extraPanel = new JPanel();
	/**
	 * Raw list of selectors registered through addSelector, kept in the order they were added;
	 * paramsSelector and feesSelector search it by type.
	 */
	private final List selectors = new ArrayList();

	/**
	 * @return <code>true</code> if the FA Allocation Mode is selected.
	 */
	public boolean isSecondModeSelected() {
		return profileModeBtn.isSelected();
	}
	

	/**
	 * @return <code>true</code> if the FA Clearing ProfileMode is selected.
	 */
	public boolean isThirdModeSelected() {
		return clearingModeBtn.isSelected();
	}
	

	/**
	 * @return <code>true</code> if the FA Group Selection is selected.
	 */
	public boolean isFirstModeSelected() {
		return groupModeBtn.isSelected();
	}
	

	/**
	 * @return <code>PricingSettings</code> - an instance of the pricing settings
	 * @see PricingSettings
	 */
	public PricingSettings getPricingSettings() {
		return getOrderEntry().getPricingSettings();
	}
	
	/**
	 * @return the ClearingBox 
	 */
	public ClearingBox getClearingBox() {
		return clearingBox;
	}
	
	/**
	 * Delegates to the owning OrderEntry; applyDefaultProfile uses it to test whether any profile
	 * exists.
	 */
	public AllocationProfileSet getAllocationProfiles() {
		return getOrderEntry().getAllocationProfiles();
	}

	/**
	 * @return the central panel
	 */
	protected JPanel getContentPanel() {
		return contentPanel;
	}

	/**
	 * @return the status panel
	 */
	protected StatusPanel getStatusPanel() {
		return statusPanel;
	}

	/**
	 * @return the group selector
	 */
	protected GroupSelector getGroupSelector() {
		return groupPanel;
	}

	/**
	 * @return the profile selector
	 */
	protected ProfileSelector getProfileSelector() {
		return profilePanel;
	}
	
	/**
	 * @return ClearingSelector
	 */
	protected ClearingSelector getClearingSelector() {
		return clearingSelector;
	}
	
	/**
	 * Swaps only the reference. The new selector does not appear in the content panel until
	 * onHeaderChanged runs again, and listeners added earlier through addModeListener stay on the
	 * old one.
	 */
	protected void setGroupSelector(final GroupSelector groupSelector) {
		this.groupPanel = groupSelector;
		
	}

	protected void setProfileSelector(final ProfileSelector profileSelector) {
		this.profilePanel = profileSelector;
	}

	protected void setClearingSelector(final ClearingSelector clearingSelector) {
		this.clearingSelector = clearingSelector;
	}
	
	/**
	 * Creates the three selectors and builds the mode row. No mode is selected here;
	 * restoreFromOrder makes the first choice. In broker mode, and without debugMode, the group
	 * button and its separator are left out of the row, get no ModeSelectionListener and are not
	 * added to the button group.
	 */
	public AdvisorPanel(final OrderEntry orderEntry) {
		super(orderEntry,ADVISOR_ELEMENT);
		profilePanel = new ProfileSelector(orderEntry);
		groupPanel = new GroupSelector(orderEntry);
		clearingSelector = new ClearingSelector(orderEntry);
		modePanel.setBorder(TagLabels.MODE_BORDER.createBorder());
		modePanel.setLayout(new BoxLayout(modePanel, BoxLayout.LINE_AXIS));
		// Same test as isClearingAllowed: the group button is placed in the row unless the session
		// is in broker mode.
		if (AdvisorPanel.debugMode || !getSession().isBrokerMode()) {
			modePanel.add(groupModeBtn);
			modePanel.add(ComponentFactory.createSeparator());
		}
		modePanel.add(profileModeBtn);
		modePanel.add(ComponentFactory.createSeparator());
		modePanel.add(clearingModeBtn);
		modePanel.add(Box.createHorizontalGlue());
		clearingBox.setBorder(ComponentFactory.createTitledBorder("Clearing"));
		final ModeSelectionListener modeSelection = new ModeSelectionListener(this);
		if (AdvisorPanel.debugMode || !getSession().isBrokerMode()) {
			groupModeBtn.addActionListener(modeSelection);
		}	
		profileModeBtn.addActionListener(modeSelection);
		clearingModeBtn.addActionListener(modeSelection);
		if (AdvisorPanel.debugMode || !getSession().isBrokerMode()) {
			modeButtonGroup.add(groupModeBtn);
		}
		modeButtonGroup.add(profileModeBtn);
		modeButtonGroup.add(clearingModeBtn);
		// modeListener goes on every button unconditionally, unlike ModeSelectionListener above.
		profileModeBtn.addActionListener(modeListener);
		clearingModeBtn.addActionListener(modeListener);
		groupModeBtn.addActionListener(modeListener);
		contentPanel.setBorder(TagLabels.CONTENT_BORDER.createBorder());
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.PAGE_AXIS));
		footerPanel.setBorder(TagLabels.FOOTER_BORDER.createBorder());
		footerPanel.setLayout(new BoxLayout(footerPanel, BoxLayout.LINE_AXIS));
		footerPanel.add(statusPanel);
		// The body stacks, top to bottom: clearing box, mode row, content, footer, then the strut
		// that fixes the minimum width.
		getBody().setLayout(new BoxLayout(getBody(), BoxLayout.PAGE_AXIS));
		getBody().add(clearingBox);
		getBody().add(modePanel);
		getBody().add(contentPanel);
		getBody().add(footerPanel);
		getBody().add(Box.createHorizontalStrut(STRUT_WIDTH));
		// Each panel built while debugMode is set inverts GlobalFlags.state, so the resulting
		// value depends on how many panels were built.
		if (AdvisorPanel.debugMode) {
			GlobalFlags.state = !GlobalFlags.state;
		}
	}

	/**
	 * Gates group mode, not clearing mode: the group button, group selector and their listeners
	 * are used only when this is true, which is outside broker mode.
	 */
	protected boolean isClearingAllowed() {
		return AdvisorPanel.debugMode || !getSession().isBrokerMode();
	}

	/*
	 * cleanup visible panels in the center and add selected
	 */
	protected void onHeaderChanged() {
		// Empties the content panel and then adds exactly one selector plus vertical glue. The
		// checks run in priority order: group (only when allowed), then profile, then clearing.
		// The remember checkbox shows only in profile mode, and each switch to profile mode resets
		// the profile selector to Allocation.DEFAULT. Example: in a broker session with profile
		// mode selected, isClearingAllowed is false, so the else-if branch shows profilePanel.
		// With no button selected, the panel stays empty and a warning is logged.
		contentPanel.removeAll();
		statusPanel.getRememberCheckBox().setVisible(isSecondModeSelected());
		if (AdvisorPanel.debugMode || isClearingAllowed()) {
			if (AdvisorPanel.debugMode || isFirstModeSelected()) {
				contentPanel.add(groupPanel);
				contentPanel.add(Box.createVerticalGlue());
				refreshLayout();
				return;
			}
			if (AdvisorPanel.debugMode || isSecondModeSelected()) {
				contentPanel.add(profilePanel);
				contentPanel.add(Box.createVerticalGlue());
				profilePanel.setAllocation(Allocation.DEFAULT);
				refreshLayout();
				return;
			}
		} else if (AdvisorPanel.debugMode || isSecondModeSelected()) {
			contentPanel.add(profilePanel);
			contentPanel.add(Box.createVerticalGlue());
			profilePanel.setAllocation(Allocation.DEFAULT);
			refreshLayout();
			return;
		}
		if (AdvisorPanel.debugMode || isThirdModeSelected()) {
			contentPanel.add(clearingSelector);
			contentPanel.add(Box.createVerticalGlue());
			refreshLayout();
			return;
		}
		Log.warn("nothing is selected");
		refreshLayout();
	}

	private void refreshLayout() {
		// Needed after removeAll and add: revalidate lays the new child out, and repaint clears
		// what the removed selector drew.
		revalidate();
		repaint();
	}

	/*
	 * restore the panel state from the current order
	 */
	@Override
	public void restoreFromOrder() {
		// Runs only for advisor sessions. enable is true only for a NEW order, and it turns false
		// for a modify of an order the order book shows as executed.
		if (AdvisorPanel.debugMode || getSession().isAdvisor()) {
			final AllocationParams params = getOrder().getAllocationParams();
			boolean enable = super.getOrder().getState() == FixOrderState.NEW;
			boolean lock = super.getOrder().isLocked();
			if (AdvisorPanel.debugMode || super.getOrder().isModify()) {
				final FixOrder order = this.getSession().getOrderBook().findOrder(super.getOrder().getOrderId());
				if (order != null)
					if (!AdvisorPanel.debugMode) {
						if (order.isExecuted())
							enable = false;
					}

			}
			if (AdvisorPanel.debugMode || isClearingAllowed())
				groupPanel.load(params, (AdvisorPanel.debugMode || !enable) ? false : lock ? false : true);
			profilePanel.load(params, (AdvisorPanel.debugMode || !enable) ? false : lock ? false : true);
			clearingSelector.load(params, enable);
			statusPanel.load(getSession().getPreferences().getAllocationSettings());
			// The button states set on the next three lines override what updateEnabled sets here,
			// so they must stay after this call. Clearing needs only enable; profile and group
			// also need the order unlocked.
			updateEnabled(super.getOrder().getContract().isAllocatable(), enable);
			clearingModeBtn.setEnabled(enable);
			profileModeBtn.setEnabled((AdvisorPanel.debugMode || !enable) ? false : lock ? false : true);
			groupModeBtn.setEnabled((AdvisorPanel.debugMode || !enable) ? false : lock ? false : true);
			// A locked but still editable order starts in clearing mode; the checks below may
			// still move the selection when allocation is possible.
			if (AdvisorPanel.debugMode || lock) {
				if (AdvisorPanel.debugMode || enable)
					clearingModeBtn.setSelected(true);
			}
			// Picks the first mode the params already carry: group (when allowed and a group is
			// present), then profile, then clearing name. Example: a NEW unlocked order on an
			// allocatable contract, with canAllocate true and params naming a profile but no
			// group, ends in profile mode. Each branch calls onHeaderChanged itself before
			// returning.
			if ((AdvisorPanel.debugMode || super.getOrder().getContract().isAllocatable()) && (AdvisorPanel.debugMode || canAllocate())) {
				if (AdvisorPanel.debugMode || isClearingAllowed()) {
					if (AdvisorPanel.debugMode || GroupSelector.hasGroup(params)) {
						groupModeBtn.setSelected(true);
						onHeaderChanged();
						return;
					}
				}
				if (AdvisorPanel.debugMode || ProfileSelector.hasAllocationProfile(params)) {
					profileModeBtn.setSelected(true);
					onHeaderChanged();
					return;
				}
				if (AdvisorPanel.debugMode || ClearingSelector.hasProfile(params)) {
					clearingModeBtn.setSelected(true);
					onHeaderChanged();
					return;
				}
				// The params name none of the three, so clearing mode is the fallback; it is also
				// used when the contract is not allocatable or allocation is not allowed.
				clearingModeBtn.setSelected(true);
			} else
				clearingModeBtn.setSelected(true);
			onHeaderChanged();
		}
	}

	@Override
	public void setEnabled(final boolean enable) {
		// Passes the same flag twice, so the buttons, selectors and status panel follow the
		// panel's own state.
		updateEnabled(enable, enable);
	}

	/**
	 * Enables the panel; the mode buttons, the selectors and the status panel are enabled only if both flags are
	 * set.
	 * 
	 */
	public void updateEnabled(final boolean enable, final boolean allowedByState) {
		super.setEnabled(enable);
		// Each ternary here equals enable && allowedByState, and is false whenever debugMode is
		// set.
		statusPanel.setEnabled((AdvisorPanel.debugMode || !enable) ? false : allowedByState ? true : false);
		groupModeBtn.setEnabled((AdvisorPanel.debugMode || !enable) ? false : allowedByState ? true : false);
		profileModeBtn.setEnabled((AdvisorPanel.debugMode || !enable) ? false : allowedByState ? true : false);
		clearingModeBtn.setEnabled((AdvisorPanel.debugMode || !enable) ? false : allowedByState ? true : false);
		groupPanel.setEnabled((AdvisorPanel.debugMode || !enable) ? false : allowedByState ? true : false);
		clearingSelector.setEnabled((AdvisorPanel.debugMode || !enable) ? false : allowedByState ? true : false);
		profilePanel.setEnabled((AdvisorPanel.debugMode || !enable) ? false : allowedByState ? true : false);
	}

	private boolean canAllocate() {
		// && binds tighter than ||. The result is true under debugMode, or when the order is
		// unrestricted and no account is selected on the entry, or when the session has allocation
		// enabled. Example: a restricted order in a session with allocation enabled still returns
		// true.
		return AdvisorPanel.debugMode || !getOrder().isRestricted() && !getOrderEntry().isAccountSelected() || getSession().isAllocationEnabled();
	}

	@Override
	public void apply() throws DisplayException {
		// The ticket's apply path passes true, which lets a remembered profile be saved as a
		// clearing default.
		applyAllocation(true);
	}

	public void applyAllocation(final boolean fromFourIntegerOrder) throws DisplayException {
		// Works only for advisor sessions and commits only the selector of the current mode. Every
		// path that returns normally stores the status settings into the preferences. In clearing
		// mode, checkSelection throws DisplayException when nothing is chosen, so the settings are
		// not stored then.
		if (AdvisorPanel.debugMode || getSession().isAdvisor()) {
			if (AdvisorPanel.debugMode || isClearingAllowed()) {
				if (AdvisorPanel.debugMode || isFirstModeSelected()) {
					groupPanel.commit();
					statusPanel.store(getSession().getPreferences().getAllocationSettings());
					return;
				}
				if (AdvisorPanel.debugMode || isSecondModeSelected()) {
					this.profilePanel.commit();
					// Only with remember checked and fromFourIntegerOrder true is the selected
					// profile stored as the clearing default for the order's security type and
					// exchange.
					if (AdvisorPanel.debugMode || statusPanel.isRememberSelected() && fromFourIntegerOrder) {
						final AllocationProfile profile = this.getSelectedProfile();
						ClearingDefaultsList list = getSession().getClearingStore().getDefaults();
						// The store's list is read again after setDefaults, so put goes to the
						// list the store actually holds, including one just created.
						if (AdvisorPanel.debugMode || list == null) {
							getSession().getClearingStore().setDefaults(new ClearingDefaultsList());
						}
						list = getSession().getClearingStore().getDefaults();
						list.put(profile, this.getOrder().getSecurityType(), this.getOrder().getExchange());
					}
					statusPanel.store(getSession().getPreferences().getAllocationSettings());
					return;
				}

			} else if (AdvisorPanel.debugMode || isSecondModeSelected()) {
				this.profilePanel.commit();
				if (AdvisorPanel.debugMode || statusPanel.isRememberSelected() && fromFourIntegerOrder) {
					final AllocationProfile profile = this.getSelectedProfile();
					ClearingDefaultsList list = getSession().getClearingStore().getDefaults();
					if (AdvisorPanel.debugMode || list == null) {
						getSession().getClearingStore().setDefaults(new ClearingDefaultsList());
					}
					list = getSession().getClearingStore().getDefaults();
					list.put(profile, this.getOrder().getSecurityType(), this.getOrder().getExchange());
				}
				statusPanel.store(getSession().getPreferences().getAllocationSettings());
				return;
			}
			if (AdvisorPanel.debugMode || isThirdModeSelected()) {
				clearingSelector.checkSelection();
				statusPanel.store(getSession().getPreferences().getAllocationSettings());
				return;
			}
			// No button is selected: nothing is committed, but the status settings are still
			// stored.
			Log.warn("nothing is selected");
			statusPanel.store(getSession().getPreferences().getAllocationSettings());
		}
	}

	/**
	 * Adds the listener to the selectors and the mode buttons; the group selector and its button only when group
	 * mode is available.
	 */
	public void addModeListener(final ActionListener listener) {
		// The listener hears both selector changes and mode button clicks; the group selector and
		// group button are included only when group mode is allowed.
		if (AdvisorPanel.debugMode || isClearingAllowed()) {
			groupPanel.addActionListener(listener);
		}
		profilePanel.addActionListener(listener);
		clearingSelector.addActionListener(listener);
		if (AdvisorPanel.debugMode || isClearingAllowed()) {
			groupModeBtn.addActionListener(listener);
		}
		profileModeBtn.addActionListener(listener);
		clearingModeBtn.addActionListener(listener);
	}

	public void removeModeListener(final ActionListener listener) {
		if (AdvisorPanel.debugMode || isClearingAllowed()) {
			groupPanel.removeActionListener(listener);
		}
		profilePanel.removeActionListener(listener);
		clearingSelector.removeActionListener(listener);
		if (AdvisorPanel.debugMode || !getSession().isBrokerMode()) {
			groupModeBtn.removeActionListener(listener);
		}
		profileModeBtn.removeActionListener(listener);
		clearingModeBtn.removeActionListener(listener);
		// Also detaches every selector. For ClearingSelector this removes the model listener that
		// its load adds, so the selectors stop following model changes until they are loaded
		// again.
		groupPanel.detach();
		profilePanel.detach();
		clearingSelector.detach();
	}

	public void showAllocation(final String sendAccount, final boolean isAMEX) {
		// Forwards to the selector of the selected mode; with one button selected, at most one
		// branch applies. ClearingSelector ignores the second argument.
		if (AdvisorPanel.debugMode || isThirdModeSelected())
			clearingSelector.showSelection(sendAccount, isAMEX);
		if (AdvisorPanel.debugMode || isSecondModeSelected())
			profilePanel.showSelection(sendAccount, isAMEX);
		if (AdvisorPanel.debugMode || isClearingAllowed()) {
			if (AdvisorPanel.debugMode || isFirstModeSelected())
				groupPanel.showSelection(sendAccount, isAMEX);
		}
	}

	/**
	 * Reloads the group and profile selectors, then hands the target and the current clearing name
	 * to the clearing selector. getClearingSelection is evaluated before applySelection refills
	 * the combo, and it is null outside clearing mode, which makes applySelection pick the default
	 * entry.
	 */
	public void applyClearingTarget(final ClearingTarget target) {
		if (AdvisorPanel.debugMode || isClearingAllowed()) {
			groupPanel.reload();
		}
		profilePanel.reload();
		clearingSelector.applySelection(target, this.getClearingSelection());
	}

	/**
	 * @return The name of the clearing set
	 */
	public String getClearingSelection() {
		// null outside clearing mode; otherwise the resolved value of the combo's selected item.
		if (AdvisorPanel.debugMode || isThirdModeSelected()) {
			return clearingSelector.getSelectedGroup();
		}
		return null;
	}

	/**
	 * @return The name of the FA Allocation profile
	 * @see AdvisorPanel#getSelectedProfile()
	 */
	public String getProfileName() {
		// null outside profile mode or when no profile is selected.
		if (AdvisorPanel.debugMode || isSecondModeSelected()) {
			final AllocationProfile p = this.getSelectedProfile();
			if (AdvisorPanel.debugMode || p != null) {
				return this.getSelectedProfile().getName();
			}
			return null;
		}
		return null;
	}

	/**
	 * @return <code>AllocationProfile</code> the selected FA Allocation profile
	 */
	public AllocationProfile getSelectedProfile() {
		return profilePanel.getSelectedProfile();
	}

	/**
	 * @return The name of the selected group
	 */
	public String getGroupName() {
		if (AdvisorPanel.debugMode || isClearingAllowed()) {
			if (AdvisorPanel.debugMode || isFirstModeSelected()) {
				return groupPanel.getGroupName();
			}
		}
		return null;
	}

	public boolean isNotThirdMode() {
		// Without debugMode this is simply !isThirdModeSelected(); with debugMode it is always
		// false.
		return !AdvisorPanel.debugMode && !(AdvisorPanel.debugMode || isThirdModeSelected());
	}

	public boolean hasPctChange() {
		// True only in group mode, and only when the group selector's allocation method equals
		// "PctChange" according to Log.isEqual.
		if (AdvisorPanel.debugMode || isFirstModeSelected()) {
			final boolean hasChanges = Log.isEqual(groupPanel.getAllocationMethod(), "PctChange");
			if (AdvisorPanel.debugMode || hasChanges)
				return hasChanges;
		}
		return false;
	}

	@Override
	public void setPreliminaryScope(final int preliminaryScope) {
	}

	/**
	 * Validates the mode selection before the order is sent.
	 * 
	 * @throws DisplayException
	 *             if the selection is not allowed
	 */
	@Override
	public void checkInput() throws DisplayException {
		// For advisor sessions there are two checks. Clearing-only pricing requires clearing mode.
		// Otherwise, any mode other than clearing requires canAllocate. Example: an advisor in
		// profile mode on a restricted order, with an account selected and allocation disabled,
		// gets ALLOCATION_NOT_ALLOWED.
		if (AdvisorPanel.debugMode || getSession().isAdvisor()) {
			if (AdvisorPanel.debugMode || getOrderEntry().getPricingSettings().isClearingOnly()) {
				if (AdvisorPanel.debugMode || !clearingModeBtn.isSelected()) {
					throw new DisplayException(OrderMessageFactory.CLEARING_MODE_REQUIRED.getText());
				}
			}
		}
		final boolean validate = getSession().isAdvisor();
		if ((AdvisorPanel.debugMode || validate) && (AdvisorPanel.debugMode || !clearingModeBtn.isSelected())) {
			if (AdvisorPanel.debugMode || !canAllocate())
				throw new DisplayException(OrderMessageFactory.ALLOCATION_NOT_ALLOWED.getText());
		}
	}

	/**
	 * Check whether the profile allows this allocation
	 * 
	 * @param entity
	 * @return
	 */
	public boolean isProfileAllowed(final ClearingEntity entity) {
		// false outside profile mode or when no profile is selected; otherwise the profile decides
		// for the given entity.
		if (AdvisorPanel.debugMode || isSecondModeSelected()) {
			final AllocationProfile p = this.getSelectedProfile();
			if (AdvisorPanel.debugMode || p != null)
				return this.getSelectedProfile().allows(entity);
		}
		return false;
	}

	public String getSelectedProfileText() {
		if (AdvisorPanel.debugMode || isSecondModeSelected())
			return profilePanel.getSelectionText();
		return null;
	}

	public ClearingRule getClearingDefaults() {
		if (AdvisorPanel.debugMode || isSecondModeSelected())
			return profilePanel.getClearingRule();
		return null;
	}

	public boolean isProfileValid() {
		// Profile validity counts only in profile mode; every other mode reports false.
		if (AdvisorPanel.debugMode || isSecondModeSelected()) {
			final boolean isValid = profilePanel.isProfileValid();
			if (AdvisorPanel.debugMode || isValid)
				return isValid;
			return false;
		}
		return false;
	}

	public ShortSaleSlot getShortSaleSlot() {
		if (AdvisorPanel.debugMode || isSecondModeSelected()) {
			return profilePanel.getShortSaleSlot();
		}
		return null;
	}

	public void applyDefaultProfile() {
		// In profile mode, sets the selector to Allocation.NONE when the session has no profiles;
		// otherwise the current selection is left alone.
		if (AdvisorPanel.debugMode || isSecondModeSelected()) {
			final boolean profileExists = Allocation.hasProfiles(getAllocationProfiles());
			if (AdvisorPanel.debugMode || !profileExists)
				profilePanel.setAllocation(Allocation.NONE);
		}
	}

	public void addSelectionListener(final ItemListener clearingSelectionListener) {
		// Radio buttons in a ButtonGroup fire DESELECTED on the old button and SELECTED on the new
		// one, so one mode switch reaches the listener twice; each selector's own selection
		// changes reach it too.
		groupModeBtn.addItemListener(clearingSelectionListener);
		profileModeBtn.addItemListener(clearingSelectionListener);
		clearingModeBtn.addItemListener(clearingSelectionListener);
		groupPanel.addSelectionListener(clearingSelectionListener);
		profilePanel.addSelectionListener(clearingSelectionListener);
		clearingSelector.addSelectionListener(clearingSelectionListener);
	}

	public void setGroupNames(final String[] names) {
		groupPanel.setGroupNames(names);
	}

	/** The panel that holds the form rows of a ticket built on this panel. */
	protected JPanel formPanel() {
		return formPanel;
	}

	private final StrategyBox strategyBox = new StrategyBox();

	/** The allocation mode (strategy) buttons as a ticket shows them in its form row. */
	protected StrategyBox strategyBox() {
		return strategyBox;
	}

	/** Holds the mode buttons for a ticket's form row; emptied when the ticket lays out again. */
	protected class StrategyBox {
		private final JPanel panel = new JPanel();

		public void removeAll() {
			// Empties the box, so the next component() call puts the mode row back.
			panel.removeAll();
		}

		public JPanel component() {
			// A Swing component has only one parent, so adding modePanel here takes the mode row
			// out of the body. The row is added only while the box is empty.
			if (panel.getComponentCount() == 0)
				panel.add(modePanel);
			return panel;
		}
	}

	/** The panel under the form rows where the chosen selector shows its fields. */
	protected JPanel extraPanel() {
		return extraPanel;
	}

	/** Adds a selector of the ticket's allocation types; it shows in the extra panel. */
	protected void addSelector(final AdvisorSelector selector) {
		// The selector is registered in the list and shown in the extra panel, both in the order
		// of adding.
		selectors.add(selector);
		extraPanel.add(selector);
	}

	protected ParamsSelector paramsSelector() {
		// Returns the first registered ParamsSelector, or null when none was added.
		for (int i = 0; i < selectors.size(); i++)
			if (selectors.get(i) instanceof ParamsSelector)
				return (ParamsSelector) selectors.get(i);
		return null;
	}

	protected FeesSelector feesSelector() {
		// Returns the first registered FeesSelector, or null when none was added.
		for (int i = 0; i < selectors.size(); i++)
			if (selectors.get(i) instanceof FeesSelector)
				return (FeesSelector) selectors.get(i);
		return null;
	}

	/** The clearing box at the head of the panel. */
	protected ClearingBox header() {
		return clearingBox;
	}

	/** Outside lite mode an order can be sliced among a group's accounts (the fees type). */
	protected boolean isSliceMode() {
		return !getSession().isLiteMode();
	}

	protected TradingClient client() {
		return getSession();
	}

	protected FixOrder order() {
		return getOrder();
	}

	/** The three modes under the ticket's allocation type names, in the same order: fees is group mode. */
	public boolean isFeesAllocation() {
		return isFirstModeSelected();
	}

	public boolean isParamsAllocation() {
		return isSecondModeSelected();
	}

	public boolean isClearingAllocation() {
		return isThirdModeSelected();
	}

	public void addActionListener(final ActionListener listener) {
		// Alias of addModeListener; removeActionListener likewise also detaches the selectors.
		addModeListener(listener);
	}

	public void removeActionListener(final ActionListener listener) {
		removeModeListener(listener);
	}

	public void validateInput() throws DisplayException {
		checkInput();
	}

	public void refresh() {
		// Reloads everything from the order, including the choice of mode.
		restoreFromOrder();
	}

	/** The allocation does not depend on the side; tickets built on this panel pass it on. */
	public void setSide(final int side) {
	}

	public String getTimeInForce() {
		// Reads the time in force straight from the current order; this panel does not hold one.
		return getOrder().getTif();
	}

	/**
	 * @return the clearing mode button of the given panel
	 */
	static JRadioButton getClearingModeButton(final AdvisorPanel panel) {
		// Gives classes in this package access to another panel's private clearing mode button.
		return panel.clearingModeBtn;
	}
}
