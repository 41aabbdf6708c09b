/*
 * Check-box combo box for the order entry ticket that maps each check-box item to a selector group
 * and decides whether it can be ticked. Items are matched by their label text, compared
 * case-insensitively. isItemEnabled always reads the linked controller's order, and both methods
 * read its order type for the advanced item. So setOrderEntry must be called before either method
 * is used. Rendering and the UI delegate come from classes in this package.
 */
package feature.integratedticket.orderentry;

import javax.swing.JCheckBox;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComboBoxUI;

import feature.selector.SelectorGroups;

import jclient.FixOrder;
import jclient.TradingClient;

import jfix.OCAType;

import syvivio.OrderType;

import veldaren.CheckBoxComboBox;

import obtator.trader.common.tag.Tags;

public class OrderEntryComboBox extends CheckBoxComboBox {
	private OrderEntryController orderEntry;

	public void setOrderEntry(OrderEntryController orderEntry) {
		this.orderEntry = orderEntry;
	}

	private TradingClient getSettings() {
		return TradingClient.instance();
	}

	/**
	 * Returns null for values that are not check boxes and for labels outside the known set. The
	 * advanced item maps to the VWAP parameter group only when the controller's order type is
	 * VWAP; otherwise it maps to the general advanced group.
	 */
	@Override
	public feature.selector.SelectorGroup getSelectorGroup(Object value) {
		if (!(value instanceof JCheckBox))
			return null;
		String text = ((JCheckBox) value).getText();
		if (text.equalsIgnoreCase(Tags.SHOW_DISC_QTY.text())) {
			return SelectorGroups.DISC_QTY;
		} else if (text.equalsIgnoreCase(Tags.SHOW_MIN_LOT.text())) {
			return SelectorGroups.MIN_LOT;
		} else if (text.equalsIgnoreCase(Tags.SHOW_MIN_COMM.text())) {
			return SelectorGroups.MIN_COMM;
		} else if (text.equalsIgnoreCase(Tags.SHOW_URGENCY.text())) {
			return SelectorGroups.URGENCY;
		} else {
			if (text.equalsIgnoreCase(Tags.SHOW_ADVANCED.text())) {
				OrderType type = this.orderEntry.orderType();
				if (type == OrderType.VWAP) {
					return SelectorGroups.VWAP_PARAMS;
				} else {
					return SelectorGroups.ADVANCED;
				}
			} else {
				return null;
			}
		}
	}

	/**
	 * Only the combination-parts item is overridden, giving a one-element array; every other value
	 * falls through to the base class result.
	 */
	@Override
	public feature.selector.SelectorGroup[] getSelectorGroups(Object value) {
		if (!(value instanceof JCheckBox)) {
			return super.getSelectorGroups(value);
		}
		String text = ((JCheckBox) value).getText();
		if (text.equalsIgnoreCase(Tags.SHOW_COMB_PARTS.text())) {
			return new feature.selector.SelectorGroup[] { SelectorGroups.COMB_PARTS };
		} else {
			return super.getSelectorGroups(value);
		}
	}

	@Override
	protected ComboBoxUI createComboBoxUI() {
		return new OrderEntryComboUI();
	}

	/**
	 * A new renderer instance is created on every call rather than kept.
	 */
	@Override
	public ListCellRenderer getRenderer() {
		return new OrderEntryComboRenderer(this);
	}

	/**
	 * Items not checked against settings are always enabled, including values that are not check
	 * boxes and unknown labels. The minimum-lot item is also enabled when the current order has an
	 * OCA type other than RESTRICTED. The minimum-commission item is also enabled when the order
	 * allows minimum commission. Both hold even when the settings disable their groups.
	 */
	@Override
	public boolean isItemEnabled(Object value) {
		FixOrder order = this.orderEntry.order();
		boolean isComboParametersEnabled;
		if (value instanceof JCheckBox) {
			String text = ((JCheckBox) value).getText();
			if (text.equalsIgnoreCase(Tags.SHOW_DISC_QTY.text())) {
				isComboParametersEnabled = getSettings().isEnabled(SelectorGroups.DISC_QTY);
			} else if (text.equalsIgnoreCase(Tags.SHOW_MIN_LOT.text())) {
				isComboParametersEnabled = getSettings().isEnabled(SelectorGroups.MIN_LOT)
						|| (order != null && order.ocaType() != null && order.ocaType() != OCAType.RESTRICTED);
			} else if (text.equalsIgnoreCase(Tags.SHOW_MIN_COMM.text())) {
				isComboParametersEnabled = getSettings().isEnabled(SelectorGroups.MIN_COMM)
						|| (order != null && order.allowsMinCommission());
			} else if (text.equalsIgnoreCase(Tags.SHOW_URGENCY.text())) {
				isComboParametersEnabled = getSettings().isEnabled(SelectorGroups.URGENCY);
			} else if (text.equalsIgnoreCase(Tags.SHOW_COMB_PARTS.text())) {
				// Unlike the other items, combination parts are checked against the server profile
				// rather than the client settings.
				isComboParametersEnabled = getSettings().serverProfile().isEnabled(SelectorGroups.COMB_PARTS);
			} else {
				if (text.equalsIgnoreCase(Tags.SHOW_ADVANCED.text())) {
					// For VWAP orders only the VWAP parameter group counts; other order types
					// accept either the advanced or the secondary advanced group.
					if (this.orderEntry.orderType() == OrderType.VWAP) {
						isComboParametersEnabled = getSettings()
								.isEnabled(SelectorGroups.VWAP_PARAMS);
					} else
						isComboParametersEnabled = getSettings()
								.isEnabled(SelectorGroups.ADVANCED)
								|| getSettings().isEnabled(SelectorGroups.ADVANCED_SECONDARY);

				} else {
					isComboParametersEnabled = true;
				}
			}
		} else {
			isComboParametersEnabled = true;
		}
		return isComboParametersEnabled;
	}

}
