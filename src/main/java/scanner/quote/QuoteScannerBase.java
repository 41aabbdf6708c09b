package scanner.quote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.OrderContext;
import jclient.RecordChanges;

import scanner.ScannerPageView;
import scanner.ScanResultRow;
import scanner.ScannerPage2;
import scanner.ScannerTable2;

/**
 * Keeps quote rows for the contracts of a scanner page's result. The factory turns each scan
 * row into a target; for every target and side that should be quoted, one quote row is kept in
 * the page's content table. Subclasses decide which targets and sides are quoted.
 */
public abstract class QuoteScannerBase
{
	private static final char[] SIDES = { '1', '2' };

	private final ScanResultListener factory;
	private final ScannerPage2 page;
	private final List<QuoteBase> quotes = new ArrayList<QuoteBase>();
	private final Map<OrderContext, jclient.QuoteListener> quoteListeners = new HashMap<OrderContext, jclient.QuoteListener>();
	private boolean disposed;

	public QuoteScannerBase(ScanResultListener factory, ScannerPage2 page)
	{
		this.factory = factory;
		this.page = page;
	}

	protected ScannerPage2 getScannerPage()
	{
		return page;
	}

	protected ScannerPage2 getScanner()
	{
		return page;
	}

	protected ScanResultListener getFactory()
	{
		return factory;
	}

	public ScannerPageView getView()
	{
		return page.getContentTable();
	}

	/**
	 * Builds the targets from the rows of the content table and quotes them.
	 */
	public void display()
	{
		if(disposed)
			return;
		ScannerTable2 table = page.getContentTable();
		List rows = new ArrayList(table.getContractRows());
		for(int i = 0; i < rows.size(); i++)
		{
			ScanResultRow row = (ScanResultRow)rows.get(i);
			if(row instanceof QuoteBase || findTarget(row.getScanContract()) != null)
				continue;
			factory.onScanResult(row.getScanContract(), row.getResponse());
			QuoteTarget target = factory.getLastTarget();
			if(target != null && row.getContext() != null)
				addOrderContext(row.getContext());
		}
		refresh();
	}

	/**
	 * Opens new targets, drops quotes that should no longer be kept and adds the missing ones.
	 */
	public void refresh()
	{
		if(disposed)
			return;
		List<QuoteTarget> targets = factory.getTargets();
		for(int i = 0; i < targets.size(); i++)
		{
			QuoteTarget target = targets.get(i);
			// a target is quoted once its row is resolved
			if(isSkippable(target) || target.getContext() == null)
				continue;
			if(!target.isOpen())
			{
				target.setOpen(true);
				onQuoteOpened(target);
			}
			for(int s = 0; s < SIDES.length; s++)
				requote(target, SIDES[s]);
		}
		page.getContentTable().fireTableDataChanged();
	}

	private void requote(QuoteTarget target, char side)
	{
		QuoteBase existing = null;
		for(int i = 0; i < quotes.size(); i++)
		{
			QuoteBase q = quotes.get(i);
			if(q.getSide() == side && matchesQuote(q, target))
			{
				existing = q;
				break;
			}
		}
		if(!shouldRequote(target, side))
		{
			if(existing != null)
			{
				quotes.remove(existing);
				onQuoteReset(existing);
			}
			return;
		}
		if(existing != null)
		{
			onQuoteMatched(existing, target);
			return;
		}
		QuoteBase quote = createQuote(target, side, '0');
		if(quote == null)
			return;
		quotes.add(quote);
		page.getContentTable().addRowItem(quote);
		onQuoteMatched(quote, target);
	}

	/**
	 * Takes the targets of rows the content table now holds and requotes.
	 */
	public void updateRows(List rows)
	{
		if(disposed || rows == null)
			return;
		for(int i = 0; i < rows.size(); i++)
		{
			Object o = rows.get(i);
			if(!(o instanceof ScanResultRow) || o instanceof QuoteBase)
				continue;
			ScanResultRow row = (ScanResultRow)o;
			QuoteTarget known = findTarget(row.getScanContract());
			if(known == null)
				factory.onScanResult(row.getScanContract(), row.getResponse());
			// a row resolved since its target was made hands its context on now
			if(row.getContext() != null && (known == null || known.getContext() == null))
				addOrderContext(row.getContext());
		}
		refresh();
	}

	/**
	 * Closes the open targets, stops hearing their quotes and drops every quote and target (for a
	 * new layout); the scanner stays usable.
	 */
	public void reset()
	{
		closeTargets();
		quotes.clear();
		factory.clear();
	}

	private void closeTargets()
	{
		List<QuoteTarget> targets = factory.getTargets();
		for(int i = 0; i < targets.size(); i++)
		{
			QuoteTarget target = targets.get(i);
			if(target.isOpen())
			{
				target.setOpen(false);
				onQuoteClosed(target);
			}
		}
		for(Map.Entry<OrderContext, jclient.QuoteListener> e : quoteListeners.entrySet())
			e.getKey().removeQuoteListener(e.getValue());
		quoteListeners.clear();
	}

	public void dispose()
	{
		if(disposed)
			return;
		disposed = true;
		closeTargets();
		quotes.clear();
		factory.clear();
	}

	protected QuoteTarget findTarget(scanner.Contract contract)
	{
		List<QuoteTarget> targets = factory.getTargets();
		for(int i = 0; i < targets.size(); i++)
		{
			QuoteTarget t = targets.get(i);
			if(t.getContract() == contract
					|| (contract != null && t.getContract() != null && t.getContract().getContractId() == contract.getContractId()))
				return t;
		}
		return null;
	}

	protected QuoteTarget findTarget(OrderContext context)
	{
		List<QuoteTarget> targets = factory.getTargets();
		for(int i = 0; i < targets.size(); i++)
		{
			QuoteTarget t = targets.get(i);
			if(t.getContext() == context
					|| (t.getContract() != null && context != null && t.getContract().getContractId() == context.getConId()))
				return t;
		}
		return null;
	}

	/**
	 * A resolved context is handed to the target of its contract.
	 */
	protected void addOrderContext(final OrderContext context)
	{
		QuoteTarget target = findTarget(context);
		if(target == null)
			return;
		target.setContext(context);
		// each quote of the contract updates its quote rows (see updateOrderContext); the listener
		// is kept until the targets are closed
		jclient.QuoteListener listener = new jclient.QuoteListener()
		{
			public void attach(jclient.MarketData feed)
			{
			}

			public void onQuote(jclient.QuoteData quote)
			{
				javax.swing.SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						if(!disposed)
							updateOrderContext(context);
					}
				});
			}
		};
		context.removeQuoteListener(quoteListeners.put(context, listener));
		context.addQuoteListener(listener, 0);
	}

	/**
	 * The context's record changed: once the record is complete the target is told and requoted.
	 */
	protected void updateOrderContext(OrderContext context)
	{
		QuoteTarget target = findTarget(context);
		if(target == null || isSkippable(target))
			return;
		Object record = getRecord(context);
		if(record == null || !isRecordDone(record))
			return;
		onRecordChanged(record, target);
		for(int s = 0; s < SIDES.length; s++)
			requote(target, SIDES[s]);
	}

	/**
	 * Feeds a record change of a context; only relevant changes requote.
	 */
	public void recordChanged(OrderContext context, RecordChanges changes)
	{
		if(!disposed && accepts(context) && (changes == null || isRelevant(changes)))
			updateOrderContext(context);
	}

	protected boolean accepts(Object obj)
	{
		return true;
	}

	protected boolean isRelevant(RecordChanges changes)
	{
		return true;
	}

	protected String getTag()
	{
		return "";
	}

	protected abstract void onQuoteReset(QuoteBase quote);

	protected abstract void onQuoteMatched(QuoteBase quote, QuoteTarget target);

	protected abstract QuoteBase createQuote(QuoteTarget target, char side, char kind);

	protected abstract boolean shouldRequote(QuoteTarget target, char side);

	protected abstract boolean matchesQuote(QuoteBase quote, QuoteTarget target);

	protected abstract void onQuoteClosed(QuoteTarget target);

	protected abstract void onQuoteOpened(QuoteTarget target);

	protected abstract void onRecordChanged(Object record, QuoteTarget target);

	protected abstract boolean isSkippable(QuoteTarget target);

	protected abstract boolean isRecordDone(Object record);

	protected abstract Object getRecord(OrderContext context);
}
