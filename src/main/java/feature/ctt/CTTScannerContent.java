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
		boolean flag = super.isPaused();
		if(CttOrderContext.mode == 0 && !flag)
			start();
	}

	public void deactivate()
	{
		stop();
	}

	CTTScannerContent(CttOrderContext cttorderstate, ScannerContent scannercontent, boolean flag)
	{
		super(scannercontent, flag);
		owner = cttorderstate;
	}

	final CttOrderContext owner;
}
