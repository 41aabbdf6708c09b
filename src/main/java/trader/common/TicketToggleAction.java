/*
 * Toggles an exchange slot's pressed state from a click on a SelectableButton and then refreshes
 * the owning quote panel. Turning a slot on is refused with a message when it is a deep slot
 * without deep access granted. The clicked button also becomes the panel's focus target, even when
 * the toggle is refused.
 */
package trader.common;

import java.awt.event.ActionEvent;

import veldaren.SelectableButton;
import trader.action.TaggedAction;

class TicketToggleAction extends TaggedAction
	{
		final EcSlot order;
		final SlotListener trader;

		TicketToggleAction(final SlotListener trader, final String pair, final EcSlot order)
		{
			super(pair);

			this.trader = trader;
			this.order = order;
		}

		@Override
		public void perform(final ActionEvent e)
		{
			final SelectableButton button = (SelectableButton)e.getSource();

			QuotePanel.setFocusTarget(trader.owner, button);

			if(button.isChecked() == false)
			{
				// Nothing is changed here, so the button stays unchecked.
				if(order.isDeep() && order.isDeepGranted() == false)
				{
					QuotePanel.showSymbolMessageOn(trader.owner, order.getContext());
					return;
				}

				order.setPressed(true);
				button.setChecked(true);

				QuotePanel.refreshStateOf(trader.owner);
				return;
			}

			order.setPressed(false);
			button.setChecked(false);
			QuotePanel.refreshStateOf(trader.owner);
		}
	}
