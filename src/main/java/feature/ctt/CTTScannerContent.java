package feature.ctt;

import belvalio.ScannerContent;

import scanner.MarketScannerPanel;

class CTTScannerContent extends MarketScannerPanel
{
	/**
	 * Starts scanning only in mode 0 when the panel is not paused; deactivate always stops it.
	 */
	public void activate()
	{
		boolean paused = super.isPaused();
		if(CttOrderContext.mode == 0 && !paused)
			start();
	}

	public void deactivate()
	{
		stop();
	}

	CTTScannerContent(CttOrderContext context, ScannerContent content, boolean tryAlt)
	{
		super(content, tryAlt);
		owner = context;
	}

	final CttOrderContext owner;
}
