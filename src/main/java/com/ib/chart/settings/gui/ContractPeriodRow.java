/*
 * Holds the controls of one contract row: a symbol label and three combo boxes for bar size, data
 * type and chart style, with typed getters for their selections. The data type choices depend on
 * the contract's position type. The row starts at five minutes and trades.
 */
package com.ib.chart.settings.gui;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import jclient.OrderContext;
import solleza.settings.ChartStyle;
import solleza.settings.DataType;
import solleza.settings.TimePeriod;
import solleza.settings.WhatToShow;
import solleza.settings.WhatToShowOptions;

/**
 * One row of the multiple charts dialog: a contract with its bar size, what to show and style.
 */
class ContractPeriodRow {
	/** Combo box that can tell whether it offers an item. */
	static class ItemCombo extends JComboBox {
		private static final long serialVersionUID = 1L;

		ItemCombo(Object[] items) {
			super(items);
		}

		/**
		 * Compares with equals, letting null match only null, and returns true at the first match.
		 */
		boolean containsItem(Object item) {
			for (int i = 0; i < getItemCount(); i++) {
				if (getItemAt(i) == null ? item == null : getItemAt(i).equals(item)) {
					return true;
				}
			}
			return false;
		}
	}

	private final OrderContext context;
	private final JLabel contractLabel;
	private final ItemCombo periodCombo = new ItemCombo(TimePeriod.STANDARD);
	private final ItemCombo whatToShowCombo;
	private final ItemCombo howToShowCombo = new ItemCombo(ChartStyle.ALL);

	ContractPeriodRow(OrderContext context) {
		this.context = context;
		// A null context gives an empty label and the data type options for a null position type.
		this.contractLabel = new JLabel(context == null ? "" : context.getSymbol());
		this.whatToShowCombo = new ItemCombo(WhatToShowOptions.getOptions(context == null ? null : context.getPositionType(), false, null).toArray());
		// If a box does not offer the preset item, it keeps its current selection.
		periodCombo.setSelectedItem(TimePeriod.FIVE_MINUTES);
		whatToShowCombo.setSelectedItem(WhatToShow.TRADES);
	}

	OrderContext getContext() {
		return context;
	}

	JLabel getContractLabel() {
		return contractLabel;
	}

	ItemCombo getPeriodCombo() {
		return periodCombo;
	}

	ItemCombo getWhatToShowCombo() {
		return whatToShowCombo;
	}

	ItemCombo getHowToShowCombo() {
		return howToShowCombo;
	}

	TimePeriod getTimePeriod() {
		return (TimePeriod) periodCombo.getSelectedItem();
	}

	DataType getWhatToShow() {
		return (DataType) whatToShowCombo.getSelectedItem();
	}

	ChartStyle getHowToShow() {
		return (ChartStyle) howToShowCombo.getSelectedItem();
	}

	/** A row is valid when all three choices are made. */
	boolean isValid() {
		return getTimePeriod() != null && getWhatToShow() != null && getHowToShow() != null;
	}
}
