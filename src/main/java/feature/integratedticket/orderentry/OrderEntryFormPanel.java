/*
 * Order entry form that lays out the ticket's price, trigger, optional limit price, quantity and
 * optional outside fields left to right. For advisor clients it adds an allocation type combo
 * ahead of them and an extra panel below. rebuildLayout creates a fresh TicketPanelSet, so it must
 * run before setContract, refresh, apply, validateInput or setSide, which all use that set. The
 * combo selection decides, in onHeaderChanged, which selector sits beside the combo and whether
 * the header is in clearing mode. refresh sets the combo back from the order's allocation
 * parameters, while apply and typeChar copy the ticket values into the order.
 */
package feature.integratedticket.orderentry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jclient.OrderContext;
import jclient.TradingClient;

import jfa.allocations.AllocationParams;
import jfa.groups.ListOfAccts;

import jfix.FixOrderState;
import jfix.FixValues;
import jfix.PositionType2;

import ji18n.Language;

import obtator.veldaren.plaf.TitledPanelBorder;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.DisplayException;
import trader.common.FocusSupport;
import obtator.trader.common.tag.Tags;
import trader.order.entry.EntrySettings;
import trader.order.entry.OrderTicketPanels;
import trader.order.advisor.AdvisorPanel;
import trader.order.advisor.ClearingSelector;
import trader.order.advisor.FeesSelector;
import trader.order.advisor.ParamsSelector;

public class OrderEntryFormPanel extends AdvisorPanel {
	/**
	 * Null until the first rebuildLayout, and replaced by a new set on each rebuild.
	 */
	private TicketPanelSet ticketPanels;

	private final OrderEntryController orderEntry;
	private final JComboBox typeCombo = new JComboBox();
	private final JLabel typeLabel = Tags.TYPE.createLabel();
	private final JLabel limitPriceLabel = Tags.PRICE.createLabel();
	private final JLabel quantityLabel = Tags.QUANTITY.createLabel();
	private final JLabel triggerLabel = Tags.TRIGGER.createLabel();
	private final JLabel priceLabel = Tags.PRICE.createLabel();
	private final JLabel descriptionLabel = Tags.DESCRIPTION.createLabel();
	private final JLabel outsideLabel = Tags.OUTSIDE.createLabel();
	private final EntryPanel entryPanel;
	private final JPanel comboPanel = new JPanel();

	public EntryPanel getEntryPanel() {
		return entryPanel;
	}

	public OrderTicketPanels getTicketPanels() {
		return ticketPanels;
	}

	@Override
	public boolean isParamsAllocation() {
		return typeCombo.getSelectedItem() == Tags.ALLOCATION_PARAMS.text();
	}

	@Override
	public boolean isClearingAllocation() {
		return typeCombo.getSelectedItem() == Tags.ALLOCATION_CLEARING.text();
	}

	@Override
	public boolean isFeesAllocation() {
		return typeCombo.getSelectedItem() == Tags.ALLOCATION_FEES.text();
	}

	/**
	 * The fees item is added only outside lite mode, so in lite mode the first item added, params,
	 * starts selected. All three selectors are registered in either mode.
	 */
	public OrderEntryFormPanel(OrderEntryController ctrl) {
		super(ctrl);
		this.orderEntry = ctrl;

		entryPanel = new EntryPanel(ctrl);

		if (!TradingClient.instance().isLiteMode()) {
			typeCombo.addItem(Tags.ALLOCATION_FEES.text());
		}
		typeCombo.addItem(Tags.ALLOCATION_PARAMS.text());
		typeCombo.addItem(Tags.ALLOCATION_CLEARING.text());
		typeCombo.addActionListener(new TypeComboListener(this));

		addSelector(new AllocationParamsPanel(ctrl));
		addSelector(new AllocationFeesPanel(ctrl));
		addSelector(new ClearingSelector(ctrl));
	}

	/**
	 * Discards the ticket panel set and every child of this panel, the form panel and the strategy
	 * box, then adds components again in display order. Listeners on the previous contract panel
	 * are not carried over; a new TicketFieldListener is attached to the new one.
	 */
	protected void rebuildLayout() {

		this.ticketPanels = new TicketPanelSet(this.orderEntry);
		this.ticketPanels.contractPanel().addListener(new TicketFieldListener(this));

		removeAll();
		formPanel().removeAll();
		formPanel().setLayout(new GridBagLayout());
		strategyBox().removeAll();

		setBorder(ComponentFactory.createTitledBorder(Tags.ORDER_INFORMATION.key()));

		GridBagConstraints gbc = new GridBagConstraints();
		// HORIZONTAL fill with RELATIVE gridx, so each add goes right of the previous one.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.insets.bottom = 3;

		// Advisor clients get the type label and combo panel first. The combo panel is filled
		// again later by onHeaderChanged, which adds the matching selector.
		if (TradingClient.instance().isAdvisor()) {
			typeCombo.setToolTipText(Tags.TYPE.text());
			typeLabel.setToolTipText(Tags.TYPE.text());
			gbc.ipady = 4;
			bindLabelFocus(typeLabel, typeCombo);
			comboPanel.setLayout(new GridBagLayout());
			GridBagConstraints comboConstraints = new GridBagConstraints();
			comboConstraints.fill = GridBagConstraints.HORIZONTAL;
			comboConstraints.ipady = 4;
			comboPanel.add(typeCombo, comboConstraints);
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets.right = 2;
			gbc.insets.left = 2;
			formPanel().add(typeLabel, gbc);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets.right = 10;
			formPanel().add(comboPanel, gbc);
		}
		this.ticketPanels.contractPanel().priceField().setToolTipText(Tags.PRICE.text());
		priceLabel.setToolTipText(Tags.PRICE.text());
		bindLabelFocus(priceLabel, this.ticketPanels.contractPanel().priceField());
		gbc.insets.right = 4;
		formPanel().add(priceLabel, gbc);
		// ipadx widens only the price field by 15 pixels and is reset at once, so later components
		// are not padded.
		gbc.ipadx = 15;
		formPanel().add(this.ticketPanels.contractPanel().priceField(), gbc);
		gbc.ipadx = 0;

		this.ticketPanels.contractPanel().triggerField().setToolTipText(Tags.TRIGGER.text());
		triggerLabel.setToolTipText(Tags.TRIGGER.text());
		bindLabelFocus(triggerLabel, this.ticketPanels.contractPanel().triggerField());
		// The trigger row gets no vertical internal padding; ipady is then set to 4 for the rows
		// after it.
		gbc.ipady = 0;
		addRowPair(gbc, triggerLabel, this.ticketPanels.contractPanel().triggerField());
		gbc.ipady = 4;
		if (EntrySettings.showLimitPrice()) {
			this.ticketPanels.contractPanel().limitPriceField().setToolTipText(Tags.PRICE.text());
			limitPriceLabel.setToolTipText(Tags.PRICE.text());
			bindLabelFocus(limitPriceLabel,
					this.ticketPanels.contractPanel().limitPriceField());
			addRowPair(gbc, limitPriceLabel,
					this.ticketPanels.contractPanel().limitPriceField());
		}
		this.ticketPanels.quantityField().setToolTipText(Tags.QUANTITY.text());
		quantityLabel.setToolTipText(Tags.QUANTITY.text());
		bindLabelFocus(quantityLabel, this.ticketPanels.quantityField());
		addRowPair(gbc, quantityLabel, this.ticketPanels.quantityField());

		// The outside row appears when the client either shows or allows the outside option.
		if ((client().showOutsideOption()) || (client().allowOutsideOption())) {
			this.ticketPanels.outsideField().setToolTipText(Tags.OUTSIDE.text());
			outsideLabel.setToolTipText(Tags.OUTSIDE.text());
			bindLabelFocus(outsideLabel, this.ticketPanels.outsideField());
			addRowPair(gbc, outsideLabel,
					this.ticketPanels.outsideField());
		}
		// gridx 0 with gridwidth 6 moves the extra panel to the start of a new row below the
		// fields, spanning six cells with no fill.
		if (TradingClient.instance().isAdvisor()) {
			formPanel().add(strategyBox().component(), gbc);
			extraPanel().setBorder(null);
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 0;
			gbc.insets.left =0;
			gbc.insets.right =0;
			gbc.gridwidth = 6;
			formPanel().add(extraPanel(), gbc);
		}
		setLayout(new BorderLayout());
		add(formPanel(), "West");
	}

	/**
	 * An invalid context, empty flags or placeholder flags clear the contract panel. Otherwise the
	 * contract is set and the side reset to 1.
	 */
	public void setContract(OrderContext ctx, String seqFlags) {
		boolean isNull = (!ctx.isValid()) || (!Log.hasText(seqFlags))
				|| (FixValues.isPlaceholder(seqFlags));
		if (isNull) {
			this.ticketPanels.contractPanel().setContract(null, 0, "",
					PositionType2.NONE);
		} else {
			this.ticketPanels.contractPanel().setContract(ctx, seqFlags);
			this.ticketPanels.setSide(1);
		}
	}

	/**
	 * show is the expanded state. When it is true, every label is hidden and both allocation
	 * selectors expand. When it is false, each field label follows its field's visibility, while
	 * the type and description labels become visible.
	 */
	protected void updateLabelVisibility(boolean show) {
		boolean labelsVisible = !show;
		this.priceLabel.setVisible(labelsVisible ? this.ticketPanels.contractPanel().priceField().isVisible() : false);
		this.triggerLabel.setVisible(labelsVisible ? this.ticketPanels.contractPanel().triggerField().isVisible() : false);
		this.typeLabel.setVisible(labelsVisible);
		this.descriptionLabel.setVisible(labelsVisible);
		this.quantityLabel.setVisible(labelsVisible ? this.ticketPanels.quantityField().isVisible() : false);
		this.limitPriceLabel.setVisible(labelsVisible ? this.ticketPanels.contractPanel().limitPriceField().isVisible() : false);
		this.outsideLabel.setVisible(labelsVisible ? this.ticketPanels.outsideField().isVisible() : false);

		((AllocationFeesPanel) feesSelector()).setExpanded(show);
		((AllocationParamsPanel) paramsSelector()).setExpanded(show);
	}

	/**
	 * Adds a right-aligned label with 2-pixel side insets, then a left-aligned component with a
	 * 14-pixel right inset. gbc keeps these last settings for the next add.
	 */
	private void addRowPair(GridBagConstraints gbc, Component comp1,
			Component comp2) {
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets.right = 2;
		gbc.insets.left = 2;
		formPanel().add(comp1, gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets.right = 14;
		formPanel().add(comp2, gbc);
	}

	private void bindLabelFocus(final JLabel label, final Component ctrl) {
		FocusSupport.install(ctrl, new LabelFocusHandler(this, label, ctrl));
	}

	/**
	 * Feeds a character to the entry panel only while it is active, and hides the panel
	 * afterwards. Returns true only when that character completes the entry; the ticket values are
	 * then applied to the order and the entry panel reset.
	 */
	public boolean typeChar(char ch) {
		boolean isHandled = false;
		if (getEntryPanel().isActive()) {
			getEntryPanel().typeChar(ch);
			getEntryPanel().setShowing(false);
			if (getEntryPanel().isComplete()) {
				order().apply(this.ticketPanels.currentValues());
				getEntryPanel().reset();
				isHandled = true;
			}
		}

		return isHandled;
	}

	/**
	 * The ticket's fields become the terms of the order (on its own side), then the allocation is
	 * applied.
	 */
	@Override
	public void apply() throws DisplayException {
		// Validation runs first, so a DisplayException leaves the order unchanged.
		this.ticketPanels.validateInput();
		jclient.FixOrder values = this.ticketPanels.currentValues();
		values.setSide(order().getSide());
		order().apply(values);
		super.apply();
	}

	/**
	 * Listeners are also registered on the type combo, so changing the allocation type notifies
	 * them as well.
	 */
	@Override
	public void addActionListener(ActionListener l) {
		super.addActionListener(l);
		typeCombo.addActionListener(l);
	}

	@Override
	public void removeActionListener(ActionListener l) {
		super.removeActionListener(l);
		typeCombo.removeActionListener(l);
	}

	/**
	 * Fills the combo panel again, with the type combo followed by the fees or params selector and
	 * a 5-pixel gap. The extra panel is visible only for fees or params. The fillers below are
	 * added only for fees or clearing.
	 */
	@Override
	protected void onHeaderChanged() {
		super.onHeaderChanged();

		header().setClearingMode(isClearingAllocation());
		AllocationParamsPanel paramsPanel = (AllocationParamsPanel) paramsSelector();
		AllocationFeesPanel feesPanel = (AllocationFeesPanel) feesSelector();

		comboPanel.removeAll();
		GridBagConstraints comboConstraints = new GridBagConstraints();
		comboConstraints.fill = GridBagConstraints.HORIZONTAL;
		comboConstraints.ipady = 4;
		comboPanel.add(typeCombo, comboConstraints);
		if ((isFeesAllocation()) || (isParamsAllocation()))
			comboConstraints.insets.left = 5;
		if (isFeesAllocation()) {
			comboPanel.add(feesPanel.selectorComponent(), comboConstraints);
		} else if (isParamsAllocation()) {
			comboPanel.add(paramsPanel.selectorComponent(), comboConstraints);
		}
		extraPanel()
				.setVisible(
						(isFeesAllocation()) || (isParamsAllocation()));
		if ((!isFeesAllocation()) && (!isClearingAllocation()))
			return;
		// Without a reference component from the params selector, no filler is added.
		JComponent basePanel = paramsSelector().referenceComponent();
		if (basePanel == null)
			return;

		// The first filler copies the reference component's minimum, preferred and maximum sizes,
		// so the extra panel reserves the same space; a 16-pixel square filler follows.
		Dimension basePanelHeight = basePanel.getMinimumSize();
		Dimension basePanelPreferredSize = basePanel.getPreferredSize();
		Dimension basePanelMaximumSize = basePanel.getMaximumSize();
		extraPanel()
				.add(
						new Box.Filler(basePanelHeight, basePanelPreferredSize,
								basePanelMaximumSize));

		Dimension borderSpace = new Dimension(16, 16);
		extraPanel().add(
				new Box.Filler(borderSpace, borderSpace, borderSpace));
	}

	@Override
	public void validateInput() throws DisplayException {
		super.validateInput();
		this.ticketPanels.validateInput();
	}

	/**
	 * For advisor clients the combo is set from the order's allocation parameters. In slice mode
	 * fees are tried first, then params, then clearing. Outside slice mode fees are not tried.
	 * Clearing is the fallback in both cases, and the combo can be changed only while the order is
	 * NEW.
	 */
	@Override
	public void refresh() {
		super.refresh();
		if (TradingClient.instance().isAdvisor()) {
			AllocationParams prms = this.order().allocationParams();
			boolean isSlice = isSliceMode();
			if (isSlice) {
				if (FeesSelector.matches(prms)) {
					typeCombo.setSelectedItem(Tags.ALLOCATION_FEES.text());
				} else if (ParamsSelector.matches(prms)) {
					typeCombo.setSelectedItem(Tags.ALLOCATION_PARAMS.text());
				} else if (ClearingSelector.matches(prms)) {
					typeCombo.setSelectedItem(Tags.ALLOCATION_CLEARING.text());
				} else {
					typeCombo.setSelectedItem(Tags.ALLOCATION_CLEARING.text());
				}
			} else if (ParamsSelector.matches(prms)) {
				typeCombo.setSelectedItem(Tags.ALLOCATION_PARAMS.text());
			} else if (ClearingSelector.matches(prms)) {
				typeCombo.setSelectedItem(Tags.ALLOCATION_CLEARING.text());
			} else {
				typeCombo.setSelectedItem(Tags.ALLOCATION_CLEARING.text());
			}

			header().setClearingMode(isClearingAllocation());

			boolean isNew = this.order().state() == FixOrderState.NEW;
			typeCombo.setEnabled(isNew);
		}
		// The side is reset to 1 on every refresh, before the ticket panels refresh.
		this.ticketPanels.setSide(1);
		this.ticketPanels.refresh();
	}

	/**
	 * True when any ticket field would show. The limit price counts from the setting alone, and
	 * the outside field only when the client also shows the option.
	 */
	protected boolean isSomeFieldVisible() {
		return (EntrySettings.showLimitPrice())
				|| (this.ticketPanels.quantityField().isVisible())
				|| (TradingClient.instance().showOutsideOption()
						&& this.ticketPanels.outsideField().isVisible())
				|| (this.ticketPanels.contractPanel().triggerField().isVisible())
				|| (this.ticketPanels.contractPanel().priceField().isVisible());
	}

	/**
	 * Replaces the border unless it is already a titled panel border whose title equals the
	 * translated title, ignoring case.
	 */
	protected void setTitledBorder(String title) {
		Border b = getBorder();
		if (b == null) {
			setBorder(ComponentFactory.createTitledBorder(title));
		} else if (!(b instanceof TitledPanelBorder)) {
			setBorder(ComponentFactory.createTitledBorder(title));
		} else if (!((TitledPanelBorder) b).getTitle().equalsIgnoreCase(
				Language.translate(title)))
			setBorder(ComponentFactory.createTitledBorder(title));
	}

	/**
	 * Removes every component from the parent container, not only this panel, then disposes the
	 * ticket panels.
	 */
	public void clearPanels() {
		getParent().removeAll();
		this.ticketPanels.dispose();
	}

	@Override
	public void setSide(int side) {
		this.ticketPanels.setSide(side);
	}

	/**
	 * Returns the controller's time in force for a new advisor order with
	 * exactly one account, otherwise the default one.
	 */
	@Override
	public String getTimeInForce() {
		// A missing account selection is treated the same as an account count other than one.
		ListOfAccts freeTextAccounts = client().accountSelection() == null ? null
				: client().accountSelection().accounts();
		if ((freeTextAccounts == null)
				|| (freeTextAccounts.size() != 1)
				|| (!client().isAdvisor() || (order().state() != FixOrderState.NEW)))
			return super.getTimeInForce();
		return this.orderEntry.timeInForcePanel().selectedTif();
	}

	// Accessors used by the listener classes of this package.
	static TicketPanelSet accessTicketPanels(OrderEntryFormPanel panel) {
		return panel.ticketPanels;
	}

	static TradingClient accessClient(OrderEntryFormPanel panel) {
		return panel.client();
	}

	static OrderEntryController accessController(OrderEntryFormPanel panel) {
		return panel.orderEntry;
	}

}
