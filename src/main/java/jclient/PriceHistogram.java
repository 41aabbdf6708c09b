package jclient;

import solleza.settings.TimePeriod;
import solleza.xml.Query;
import solleza.xml.QuerySet;
import solleza.xml.RtRecordUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import jclient.record.DebugLog;
import jclient.record.RecordSource;
import jutils.ChangeObserver;
import jutils.ChartLog;
import jutils.ChartLogWriter.DebugArea;
import jutils.DateTimeValue;
import jutils.ObserverSet;

/**
 * PriceHistogram holds the total amount of contracts traded at each price level of an instrument.
 */
public class PriceHistogram 
{
	/**
	 * the current subscribed instrument
	 */
	private final Contract2 instrument;
	private final boolean bestOnly;
	/**
	 * the time period 
	 */
	private final TimePeriod period;
	/**
	 * Set by subscribe once the query answer arrives; while true, requestRefresh sends no further
	 * query.
	 */
	private boolean active = false;
	/**
	 * the currently pending histogram queries
	 */
	private final QuerySet pendingQueries = new QuerySet();
	private final ObserverSet observers = new ObserverSet();
	private final RecordSource recordSource;
	/**
	 * Set when the first observer arrives and cleared when the last one leaves; addTick ignores
	 * every tick while it is false.
	 */
	private boolean reInitRequested = false;

	private static final String HISTOGR = " Histogram";
	/**
	 * the map price level => traded count
	 */
	private final Map counts = Collections.synchronizedMap(new HashMap());
	private static final String DEBUG_LOG_FILE = "histogramDebug.log";

	private static int instanceCounter = 0;
	private final HistogramListener updateListener = new HistogramListener(this);

	private static final DebugLog dbg = new HistogramDebugLog();
	/**
	 * whether incoming ticks are written to the debug log
	 */
	private final boolean basketSupportsTicks;


	public boolean isActive()
	{
		return active;
	}
	
	private App getContext()
	{
		return App.getInstance();
	}

	public PriceHistogram(Contract2 instrument, TimePeriod period, boolean n_value,
			RecordSource recListener)
	{
		this.instrument = instrument;
		this.period = period;
		this.bestOnly = n_value;
		// Read once here, so a later change to the setting does not reach this instance.
		basketSupportsTicks = getContext().getSettings().isHistogramDebug();
		recordSource = recListener;
	}

	/**
	 * mark the histogram as active, stop listening for the query answer and notify the observers
	 */
	private void subscribe()
	{
		// Set active before notifying so observers that read isActive during the update see true.
		active = true;
		App.getInstance().getRecordManager().unregister(updateListener);
		observers.notifyObservers(null);
		return;
	}

	private void reset()
	{
		/*
		 * clean up
		 */
		counts.clear();
		active = false;
		// An offline instrument sends no query and stays inactive with empty counts.
		if (!this.instrument.isOffline())
			sendQuery(buildQuery());
	}

	private Query buildQuery()
	{
		Query q = new Query();
		q.setBestOnly(Boolean.toString(this.bestOnly));
		// set conid
		q.setConid(this.instrument.getConid() + "");
		//set exch	
		String exch = 
			instrument.isSmartRouted() ? "BEST" : instrument.getExchange();
		q.setExchange(exch);
		// set int currid
		q.setCurrencyId(instrument.getCurrencyId());
		// set ComboColumns
		q.setComboColumns(instrument.getComboColumns());
		// set execcode
		q.setExecCode("HistogramData");
		// set subscribe mode
		q.setSubscribeMode("Last");
		// set end date
		q.setEndDate(new DateTimeValue().format());
		// set period/timeInterval
		this.period.applyTo(0L, q);
		// set secType
		q.setSecType(this.instrument.getSecType());
		// replay query if we use RecordSource
		if(getContext().getConfig().isRecordMode() &&
			recordSource.canReplay(this.instrument))
		{
			// A replayed query is returned without being attached to the query registry.
			q.setReplay(true);
			return q;
		}
		App.getInstance().getQueryRegistry().attach(q, this.recordSource);
		return q;
	}

    private void sendQuery(Query q)
    {
    	this.pendingQueries.add(q);
    	// With symbol ABC the spec name is "ABC@Last Histogram".
    	q.setContract(createHistogramSpec(q).toString());
    	// The listener is registered before the query goes out, so an answer that comes back at
    	// once finds it.
    	getContext().getRecordManager().register(this.updateListener.getRequestId(), this.updateListener, null);
    	ChartLog.log(DebugArea.QUERY, Level.FINE, this, new Object[]{"Sending query", q.getSummary()});
        List l = new ArrayList();
        l.add(q);
        App.getInstance().sendQueries(l, 'W', this.updateListener);
    }

	/**
	 * get the max. count available for the specified prices
	 */
	public double getMaxCount(List l)
	{
		// An empty list gives 0, and prices with no entry count as 0; the list must hold Double
		// values.
		double result = 0;
		for(Iterator i = l.iterator(); i.hasNext();)
		{
			Double d = (Double)i.next();
			long cnt = getCountAt(d.doubleValue());
			if(cnt > result)
			{
				result = cnt;
			}
		}
		return result;
	}

	private RtRecordUpdate createHistogramSpec(Query q)
	{
		RtRecordUpdate bcu =
			new RtRecordUpdate(
				this.updateListener.getRequestId(),
				this.instrument.getSymbol() + "@" + q.getSubscribeMode() + HISTOGR, 0);
		return bcu;
	}

	public Double[] getPrices()
	{
		// The prices come in hash order, not sorted.
		Double[] result = new Double[counts.size() ];
		result = (Double[])this.counts.keySet().toArray( result );
		return result;
	}

	/**
	 * @param d
	 * @return the current contracts count associated with the specified price level
	 */
	public long getCountAt(double d)
	{
		Long l = (Long)this.counts.get(d);
		if(App.flowGuard)
			return l.longValue();
		long result = 0;
		if(l == null)
		{
			result = 0;
		}
		else
		{
			result = l.longValue();
		}
		return result;
	}

	/**
	 * Adds the traded count to the normalized price level and notifies the observers on the Swing thread.
	 * Ticks are ignored until a refresh has been requested.
	 */
	public void addTick(double tickPrice, long count, boolean ignored)
	{
		// Ticks are dropped until an observer has requested a refresh, and also when the count is
		// not positive, the count equals Long.MAX_VALUE or the price equals Double.MAX_VALUE.
		if(!this.reInitRequested || count <= 0 || count >= Long.MAX_VALUE || tickPrice == Double.MAX_VALUE)
			return;
		// normalize price
		Double key = new Double(this.instrument.getTickRounder().round(tickPrice));
		// Lock the map so the read, add and put run as one step against other addTick calls, e.g.
		// 5 stored plus 3 arriving gives 8.
		synchronized(this.counts)
		{
			if(this.basketSupportsTicks)
				logTick(this.instrument, tickPrice, count, ignored);
			long count2 = this.getCountAt(key.doubleValue());
			count2 += count;
			this.counts.put(key, count2);
		}
		/*
		 * notify out
		 */
		SwingUtilities.invokeLater(new TickNotifier(this, key));
		return;
	}
	
	private void addObserverInternal(ChangeObserver observer)
	{
		boolean needReset = false;
		// Only the first non-null observer triggers a refresh; later ones join the running
		// subscription.
		if(this.observers.isEmpty() && observer != null)
		{
			// first observer
			needReset = true; 
		}
		ChartLog.log(DebugArea.DATA, Level.FINER, this,	new Object[]{"Adding new observer", observer, "Will re-init", Boolean.valueOf(needReset)});
		this.observers.add(observer);
		if(needReset)
		{
			this.requestRefresh();
		}
		return ;
	}

	public void removeObserver(ChangeObserver remove)
	{
		ChartLog.log(DebugArea.DATA, Level.FINER, this,	new Object[]{"Removing observer", remove});
		this.observers.remove(remove);
		// unsubscribe when no one is interested in the data anymore
		if(this.observers.isEmpty())
		{
			ChartLog.log(DebugArea.DATA, Level.FINE, this,	new Object[]{"No observers left, clearing"});
			this.reInitRequested = false;
			this.counts.clear(); 
			this.active = false;
		}
		return ;
	}

	private void requestRefresh()
	{
		this.reInitRequested = true;
		if(this.active)
			return;
		if(this.instrument.isOffline())
			return;
		this.sendQuery(this.buildQuery());
		return;
	}

	public void attachObserver(ChangeObserver observer)
	{
		this.addObserverInternal(observer);
		// Without data yet, the new observer waits for the notification sent by subscribe.
		if(this.active)
			// already active: notify the new observer at once
			observer.update(null);
		return;
	}
	public void destroy()
	{
		ChartLog.log(DebugArea.DATA, Level.FINE, this, new Object[]{"Destroying"});
		// Unlike clear, destroy does not notify the observers before dropping them.
		HistogramListener.release(this.updateListener);
		observers.clear();
		this.counts.clear();
		this.pendingQueries.clear();
		return;
	}

	/**
	 * destroy the content
	 */
	private void clear()
	{
		ChartLog.log(DebugArea.DATA, Level.FINE, this, new Object[]{"Clearing"});
		this.counts.clear();
		// Counts are emptied first so the notified observers see an empty histogram.
		this.observers.notifyObservers(null);
		this.pendingQueries.clear();
		return;
	}

	@Override
	public String toString()
	{
		return "PriceHistogram"
			+ '[' + Contract2.describe(this.instrument)
			+ ", "
			+ this.period
			+ ", "
			+ this.bestOnly
			+ ']'
			+ '@'
			+ hashCode()
			;
	}

	private static void logTick(
		Contract2 contract,
		double basePrice,
		long count,
		boolean ignore)
	{
		// Example line: "EC(123) tick: 100.5/3/false".
		dbg.log("EC(" + contract.getConid() + ") tick: " + basePrice + "/" + count + "/" + ignore);
	}

	/**
	 * Package-level accessors for the histogram's listener and notifier.
	 */
	static void activate(PriceHistogram histogram) {
		histogram.subscribe();
	}

	static void restart(PriceHistogram histogram) {
		histogram.reset();
	}

	static void clearOf(PriceHistogram histogram) {
		histogram.clear();
	}

	static void notifyObserversOf(PriceHistogram histogram, Double price) {
		histogram.observers.notifyObservers(price);
	}
}
