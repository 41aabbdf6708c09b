package scanner.quote;

import jclient.OrderContext;

import scanner.AdvancedFilter;
import scanner.Contract;
import scanner.ScanParameterResponse;
import scanner.ScanResponse;
import scanner.ScannerPage2;
import scanner.filter.FilterList;

/**
 * Quote scanner of an RFQ scan: each result contract the server marks as quotable (see
 * OrderContext.isRfqEligible) gets a buy and a sell quote row.
 */
public class QuoteScanHelper extends QuoteScannerBase
{
	public QuoteScanHelper(ScannerPage2 page)
	{
		super(new ScanResultListener()
		{
			public void onScanResult(Contract contract, ScanResponse response)
			{
				addTarget(new QuoteTarget(contract));
			}
		}, page);
	}

	private AdvancedFilter advancedFilter;

	/** The filter of the RFQ scan; the quotes are refreshed under it. */
	public void setAdvancedFilter(AdvancedFilter filter)
	{
		this.advancedFilter = filter;
		refresh();
	}

	/** The filters the parameter response offers for the scan's instrument. */
	public FilterList getFilterList()
	{
		ScanParameterResponse parameters = getScanner().getScanParameters();
		if(parameters == null || getScanner().getRequestedContent() == null)
			return null;
		return parameters.getFilters(getScanner().getRequestedContent().getInstrument());
	}

	public AdvancedFilter getAdvancedFilter()
	{
		return advancedFilter;
	}

	protected String getTag()
	{
		return "RFQ";
	}

	protected void onQuoteReset(QuoteBase quote)
	{
	}

	protected void onQuoteMatched(QuoteBase quote, QuoteTarget target)
	{
		quote.setSource(target.getContext());
	}

	protected QuoteBase createQuote(QuoteTarget target, char side, char kind)
	{
		return new QuoteBase(getScanner().getContentTable(), target, side, kind);
	}

	protected boolean shouldRequote(QuoteTarget target, char side)
	{
		return OrderContext.isRfqEligible(target.getContext());
	}

	protected boolean matchesQuote(QuoteBase quote, QuoteTarget target)
	{
		return quote.matches(target);
	}

	protected void onQuoteClosed(QuoteTarget target)
	{
	}

	protected void onQuoteOpened(QuoteTarget target)
	{
	}

	protected void onRecordChanged(Object record, QuoteTarget target)
	{
	}

	protected boolean isSkippable(QuoteTarget target)
	{
		return target.getContext() == null;
	}

	protected boolean isRecordDone(Object record)
	{
		return true;
	}

	protected Object getRecord(OrderContext context)
	{
		return context;
	}
}
