package trader.common;

/**
 * Takes a slot's toggle out of the quote panel and schedules the panel's refresh.
 */
class SlotDeselectTask implements Runnable
{
	final SlotListener trader;
	final EcSlot slot;

	SlotDeselectTask(SlotListener trader, EcSlot slot)
	{
		this.trader = trader;
		this.slot = slot;
	}

	public void run()
	{
		QuotePanel.westPanelOf(trader.owner).remove(slot.getComponent());
		QuotePanel.startRefreshTimerOf(trader.owner);
	}
}
