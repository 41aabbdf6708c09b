/*
 * Typed bridge between the generic quote scanner and the CTT flow. The base class's untyped hooks
 * cast to CTTQuote and CTTQuoteRow and call typed versions. These build rows on the scanner's
 * content table and decide when record changes and sides trigger a requote. Context additions and
 * updates go to the shared CttOrderContext after the base class has handled them. A record is an
 * order context's quote record, done once complete.
 */
package feature.ctt;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.RecordChanges;
import jclient.record.QuoteRecord;
import jclient.record.RecordChangeEnum;

import scanner.ScannerPage2;
import scanner.quote.QuoteBase;
import scanner.quote.QuoteScannerBase;
import scanner.quote.QuoteTarget;

/**
 * CTT quote scanner: one CTTQuoteRow per scan result contract. Quote open, close and record
 * changes are forwarded to the CttOrderContext.
 */
public class CTTQuoteScanner extends QuoteScannerBase
{

	/**
	 * Built once per scanner with its own dialog manager and the scanner's content table.
	 */
	private final CttOrderContext cttState = new CttOrderContext(new CTTQuestionDialogManager(), getScanner().getContentTable());

	/**
	 * The CTT state of this scanner; the page's feature buttons are updated on each use.
	 */
	private CttOrderContext getCttState()
	{
		getScannerPage().updateFeatureButtons();
		return cttState;
	}

	protected QuoteRecord recordOf(OrderContext orderContext)
	{
		return orderContext.getData().getQuoteRecord();
	}

	protected boolean isRecordDone(QuoteRecord record)
	{
		return record.isComplete();
	}

	// note that right now this is always false
	protected boolean isSkippable(CTTQuote quote)
	{
		return false;
	}

	/**
	 * Only CTT rows belong to this scanner.
	 */
	protected boolean accepts(Object candidate)
	{
		return candidate instanceof CTTQuoteRow;
	}

	protected boolean matchesQuote(CTTQuoteRow row, CTTQuote quote)
	{
		return row.matches(quote);
	}

	protected String getTag()
	{
		return "CTT";
	}
	
	protected void onQuoteMatched(CTTQuoteRow row, CTTQuote quote)
	{
	}

	protected CTTQuoteRow createQuote(CTTQuote quote, char side, char kind)
	{
		return new CTTQuoteRow(getScanner().getContentTable(), quote, side, kind);
	}

	/**
	 * In mode 0 a change is relevant when the ask size, bid size, ask or bid moved; for example, a
	 * change touching only the bid returns true, and one touching none returns false.
	 */
	protected boolean isRelevant(RecordChanges changes)
	{
		if(CttOrderContext.mode != 0)
			return changes.changed(RecordChangeEnum.CTT_SCAN_ASK_SIZE);
		if(CttOrderContext.mode == 0 && !changes.changed(RecordChangeEnum.CTT_SCAN_ASK_SIZE))
		{
			if(CttOrderContext.mode == 0 && !changes.changed(RecordChangeEnum.CTT_SCAN_BID_SIZE))
			{
				if(CttOrderContext.mode == 0 && !changes.changed(RecordChangeEnum.CTT_SCAN_ASK))
				{
					if(CttOrderContext.mode == 0 && !changes.changed(RecordChangeEnum.CTT_SCAN_BID))
						return false;
				}
			}
		}
		return true;
	}

	/**
	 * In mode 0 a null quote never requotes. A SELL side requotes only with a bid, a BUY side only
	 * with an ask, and any other side always requotes.
	 */
	protected boolean shouldRequote(CTTQuote quote, char side)
	{
		if(CttOrderContext.mode == 0 && quote == null)
			return false;
		// The quote record comes from the quote's own order context data.
		QuoteRecord record = quote.getContext().getData().getQuoteRecord();
		if(CttOrderContext.mode != 0)
			return side != FixOrder.SELL || record.hasAsk();
		if(CttOrderContext.mode == 0 && side == FixOrder.SELL)
		{
			if(CttOrderContext.mode == 0 && !record.hasBid())
				return false;
		} else
		if(CttOrderContext.mode == 0 && side == FixOrder.BUY)
		{
			if(CttOrderContext.mode == 0 && !record.hasAsk())
				return false;
		} 
		return true;
	}

	public CTTQuoteScanner(ScannerPage2 page)
	{
		// The factory turns scan results into CTTQuote targets that this scanner then matches and
		// builds rows for.
		super(new CTTQuoteFactory(), page);
	}

	protected void addOrderContext(OrderContext orderContext)
	{
		// The base class sees the context first, then the CTT state.
		super.addOrderContext(orderContext);
		getCttState().addContext(orderContext);
	}

	protected void updateOrderContext(OrderContext orderContext)
	{
		super.updateOrderContext(orderContext);
		// The CTT state gets the scanner's current settings along with the updated context.
		getCttState().updateContext(orderContext, getScanner().getSettings());
	}

	protected void onQuoteOpened(CTTQuote quote)
	{
		// Open, close and record-change events pass the quote's order context or its data, not the
		// quote itself.
		getCttState().quoteOpened(quote.getContext());
	}

	protected void onQuoteClosed(CTTQuote quote)
	{
		getCttState().quoteClosed(quote.getContext());
	}

	protected void onQuoteReset(CTTQuoteRow quote)
	{
	}

	/** The page is closed: the CTT flow of its scan ends too. */
	public void dispose()
	{
		super.dispose();
		// The CTT state is disposed directly, without the feature button refresh that getCttState
		// does.
		cttState.dispose();
	}

	protected void onRecordChanged(QuoteRecord record, CTTQuote quote)
	{
		getCttState().recordChanged(quote.getContext().getData());
	}

	// base class hooks, forwarded to the CTT typed versions above
	protected void onQuoteReset(QuoteBase quote)
	{
		onQuoteReset((CTTQuoteRow)quote);
	}

	protected void onQuoteMatched(QuoteBase quote, QuoteTarget target)
	{
		onQuoteMatched((CTTQuoteRow)quote, (CTTQuote)target);
	}

	protected QuoteBase createQuote(QuoteTarget target, char side, char kind)
	{
		return createQuote((CTTQuote)target, side, kind);
	}

	protected boolean shouldRequote(QuoteTarget target, char side)
	{
		return shouldRequote((CTTQuote)target, side);
	}

	protected boolean matchesQuote(QuoteBase quote, QuoteTarget target)
	{
		return matchesQuote((CTTQuoteRow)quote, (CTTQuote)target);
	}

	protected void onQuoteClosed(QuoteTarget target)
	{
		onQuoteClosed((CTTQuote)target);
	}

	protected void onQuoteOpened(QuoteTarget target)
	{
		onQuoteOpened((CTTQuote)target);
	}

	protected void onRecordChanged(Object record, QuoteTarget target)
	{
		onRecordChanged((QuoteRecord)record, (CTTQuote)target);
	}

	protected boolean isSkippable(QuoteTarget target)
	{
		return isSkippable((CTTQuote)target);
	}

	protected boolean isRecordDone(Object record)
	{
		return isRecordDone((QuoteRecord)record);
	}

	/**
	 * Supplies the order context's quote record as the base class's untyped record.
	 */
	protected Object getRecord(OrderContext orderContext)
	{
		return recordOf(orderContext);
	}

	private static final String CTT_TAG = "CTT";
}
