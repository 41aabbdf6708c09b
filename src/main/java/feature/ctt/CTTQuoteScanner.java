package feature.ctt;

import jclient.OrderContext;
import jclient.RecordChanges;
import jclient.record.QuoteRecord;
import jclient.record.RecordChangeEnum;

import scanner.ScannerPage2;
import scanner.quote.QuoteBase;
import scanner.quote.QuoteScannerBase;
import scanner.quote.QuoteTarget;

/**
 * CTT quote scanner: one QuoteScanner row per scan result contract. Quote open, close and record
 * changes are forwarded to the CttOrderContext.
 */
public class CTTQuoteScanner extends QuoteScannerBase
{

	private final CttOrderContext cttState = new CttOrderContext(new CTTQuestionDialogManager(), getScanner().getContentTable());

	/**
	 * The CTT state of this scanner; the page's feature buttons are updated on each use.
	 */
	private CttOrderContext getCttState()
	{
		getScannerPage().updateFeatureButtons();
		return cttState;
	}

	protected QuoteRecord recordOf(OrderContext orderstate)
	{
		return orderstate.getData().getQuoteRecord();
	}

	protected boolean isRecordDone(QuoteRecord crecord)
	{
		return crecord.isComplete();
	}

	// note that right now this is always false
	protected boolean isSkippable(CTTQuote CTTQuote)
	{
		return false;
	}

	protected boolean accepts(Object obj)
	{
		return obj instanceof QuoteScanner;
	}

	protected boolean matchesQuote(QuoteScanner BaseScannerRow, CTTQuote CTTQuote)
	{
		return BaseScannerRow.matches(CTTQuote);
	}

	protected String getTag()
	{
		return "CTT";
	}
	
	protected void onQuoteMatched(QuoteScanner BaseScannerRow, CTTQuote CTTQuote)
	{
	}

	/**
	 * New rows go into the scanner's content table.
	 */
	protected QuoteScanner createQuote(CTTQuote CTTQuote, char c, char c1)
	{
		return new QuoteScanner(getScanner().getContentTable(), CTTQuote, c, c1);
	}

	/**
	 * In mode 0, a change to the ask size, bid size, ask or bid counts as relevant; other fields
	 * are ignored.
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
	 * In mode 0 a null quote never requotes. Side '2' requotes only with a bid, side '1' only with
	 * an ask, and any other side always requotes.
	 */
	protected boolean shouldRequote(CTTQuote CTTQuote, char c)
	{
		if(CttOrderContext.mode == 0 && CTTQuote == null)
			return false;
		QuoteRecord crecord = CTTQuote.getContext().getData().getQuoteRecord();
		if(CttOrderContext.mode != 0)
			return c != '2' || crecord.hasAsk();
		if(CttOrderContext.mode == 0 && c == '2')
		{
			if(CttOrderContext.mode == 0 && !crecord.hasBid())
				return false;
		} else
		if(CttOrderContext.mode == 0 && c == '1')
		{
			if(CttOrderContext.mode == 0 && !crecord.hasAsk())
				return false;
		} 
		return true;
	}

	public CTTQuoteScanner(ScannerPage2 scannerpage2)
	{
		super(new CTTQuoteFactory(), scannerpage2);
	}

	/**
	 * The base class handles the context first, and only then is the CTT state told.
	 */
	protected void addOrderContext(OrderContext orderstate)
	{
		super.addOrderContext(orderstate);
		getCttState().addContext(orderstate);
	}

	protected void updateOrderContext(OrderContext orderstate)
	{
		super.updateOrderContext(orderstate);
		getCttState().updateContext(orderstate, getScanner().getSettings());
	}

	protected void onQuoteOpened(CTTQuote CTTQuote)
	{
		getCttState().quoteOpened(CTTQuote.getContext());
	}

	protected void onQuoteClosed(CTTQuote CTTQuote)
	{
		getCttState().quoteClosed(CTTQuote.getContext());
	}

	protected void onQuoteReset(QuoteScanner qr)
	{
	}

	/** The page is closed: the CTT flow of its scan ends too. */
	public void dispose()
	{
		super.dispose();
		cttState.dispose();
	}

	protected void onRecordChanged(QuoteRecord crecord, CTTQuote CTTQuote)
	{
		getCttState().recordChanged(CTTQuote.getContext().getData());
	}

	// base class hooks, forwarded to the CTT typed versions above
	protected void onQuoteReset(QuoteBase quotebase)
	{
		// These casts throw ClassCastException if the base passes any other quote or target type.
		onQuoteReset((QuoteScanner)quotebase);
	}

	protected void onQuoteMatched(QuoteBase quotebase, QuoteTarget quotetarget)
	{
		onQuoteMatched((QuoteScanner)quotebase, (CTTQuote)quotetarget);
	}

	protected QuoteBase createQuote(QuoteTarget quotetarget, char c, char c1)
	{
		return createQuote((CTTQuote)quotetarget, c, c1);
	}

	protected boolean shouldRequote(QuoteTarget quotetarget, char c)
	{
		return shouldRequote((CTTQuote)quotetarget, c);
	}

	protected boolean matchesQuote(QuoteBase quotebase, QuoteTarget quotetarget)
	{
		return matchesQuote((QuoteScanner)quotebase, (CTTQuote)quotetarget);
	}

	protected void onQuoteClosed(QuoteTarget quotetarget)
	{
		onQuoteClosed((CTTQuote)quotetarget);
	}

	protected void onQuoteOpened(QuoteTarget quotetarget)
	{
		onQuoteOpened((CTTQuote)quotetarget);
	}

	protected void onRecordChanged(Object obj, QuoteTarget quotetarget)
	{
		onRecordChanged((QuoteRecord)obj, (CTTQuote)quotetarget);
	}

	protected boolean isSkippable(QuoteTarget quotetarget)
	{
		return isSkippable((CTTQuote)quotetarget);
	}

	protected boolean isRecordDone(Object obj)
	{
		return isRecordDone((QuoteRecord)obj);
	}

	/**
	 * The record is the order context's quote record; isRecordDone treats it as done once it is
	 * complete.
	 */
	protected Object getRecord(OrderContext orderstate)
	{
		return recordOf(orderstate);
	}

	private static final String CTT_TAG = "CTT";
}
