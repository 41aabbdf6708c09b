/*
 * Connects book-trader slot events to a quote panel. Errors and contracts go to the panel, changes
 * start its refresh timer, and selection changes are posted to the event thread as tasks. It also
 * creates each slot's toggle component.
 */
package trader.common;

import java.awt.Dimension;

import jclient.OrderContext;

import veldaren.ToggleComponent;

import jutils.Log;

import trader.booktrader.BookTraderBase;

class SlotListener extends BookTraderBase {

	SlotListener(QuotePanel quotePanel) {
		owner = quotePanel;
	}

	@Override
	protected void onError(String errMsg) {
		QuotePanel.showMessageOn(owner, errMsg);
	}

	@Override
	protected void onContract(OrderContext context) {
		owner.updateContract(context);
	}

	@Override
	protected void onChanged() {
		QuotePanel.startRefreshTimerOf(owner);
	}

	@Override
	protected void onSlotSelected(EcSlot slot) {
		// Slots without a component get no task, since there is nothing to update.
		if (slot.getComponent() != null) {
			Log.invokeLater(new SlotSelectTask(this, slot));
		}
	}

	@Override
	protected void onSlotDeselected(EcSlot slot) {
		if (slot.getComponent() != null) {
			Log.invokeLater(new SlotDeselectTask(this, slot));
		}
	}

	@Override
	protected void createSlotComponent(EcSlot slot) {
		TicketToggleAction action = new TicketToggleAction(this, QuotePanel
				.exchangeTagOf(slot), slot);
		ToggleComponent toggleComponent = new ToggleComponent(action);
		// A minimum width of 5, with the preferred height, lets the toggle shrink almost fully in
		// width without losing height.
		toggleComponent.setMinimumSize(new Dimension(5, toggleComponent
				.getPreferredSize().height));
		toggleComponent.setEnabled(false);
		slot.setComponent(toggleComponent);
	}

	final QuotePanel owner;
}
