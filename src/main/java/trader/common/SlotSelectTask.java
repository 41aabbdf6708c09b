package trader.common;

/**
 * Puts a slot's toggle into the quote panel and schedules the panel's refresh.
 */
class SlotSelectTask implements Runnable
{
	final SlotListener trader;
	final EcSlot slot;

	SlotSelectTask(SlotListener trader, EcSlot slot)
	{
		this.trader = trader;
		this.slot = slot;
	}

	public void run()
	{
		QuotePanel.westPanelOf(trader.owner).add(slot.getComponent());
		QuotePanel.startRefreshTimerOf(trader.owner);
	}
}
