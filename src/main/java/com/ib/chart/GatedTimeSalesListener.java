/*
 * Wraps a time-and-sales listener, passing trade events through until onCancel is called. It holds
 * back the delegate's end signal until a volume response has also arrived. onEnd and
 * onVolumeResponse each set their own flag under the lock and read the other's flag, so whichever
 * runs second calls delegate.onEnd exactly once. As a result, the delegate receives volume, VWAP
 * and count before its end. Volume, VWAP, count and size-filter calls made on this object itself
 * are ignored.
 */
package com.ib.chart;

import com.ib.chart.timesales.TimeSalesListener;
import com.ib.chart.timesales.TradeBatch;

import feature.timesales.VolumeResponseListener;

import solleza.xml.Trade;

import jutils.Log;

public class GatedTimeSalesListener implements TimeSalesListener, VolumeResponseListener {
	private final TimeSalesListener delegate;
	/**
	 * Scales the reported volume and is passed on as the count.
	 */
	private final int lotSize;
	private final Object lock = new Object();
	/**
	 * ready is set by onVolumeResponse and closed by onEnd; both are read and written only while
	 * holding lock.
	 */
	private boolean ready = false;
	private boolean closed = false;
	/**
	 * Guarded by this object's own monitor, not by lock.
	 */
	private boolean cancelled = false;

	public void onSizeFilter(long minimumSize) {
	}

	public GatedTimeSalesListener(TimeSalesListener listener, int lotsize) {
		delegate = listener;
		lotSize = lotsize;
	}

	public void onCancel() {
		synchronized (this) {
			cancelled = true;
		}
	}

	private synchronized boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Each forwarding method drops the event once cancelled and otherwise hands it unchanged to
	 * the delegate.
	 */
	public void onTradeCancel(Trade trade, long lastsize) {
		TimeSalesListener target = this;
		if (!ChartWindow.flowFlag) {
			if (isCancelled())
				return;
			target = delegate;
		}
		target.onTradeCancel(trade, lastsize);
	}

	public void onTradeCorrect(Trade trade, long lastsize) {
		TimeSalesListener target = this;
		if (!ChartWindow.flowFlag) {
			if (isCancelled())
				return;
			target = delegate;
		}
		target.onTradeCorrect(trade, lastsize);
	}

	public void onTrade(Trade trade, long lastsize) {
		TimeSalesListener target = this;
		if (!ChartWindow.flowFlag) {
			if (isCancelled())
				return;
			target = delegate;
		}
		target.onTrade(trade, lastsize);
	}

	public void onTradeBatch(TradeBatch tradelist, long lastsize) {
		TimeSalesListener target = this;
		if (!ChartWindow.flowFlag) {
			if (isCancelled())
				return;
			target = delegate;
		}
		target.onTradeBatch(tradelist, lastsize);
	}

	public void onVolume(long volume) {
	}

	public void onVwap(double vwap) {
	}

	public void onCount(int count) {
	}

	public void onVolumeTrade(long cumVol, long lastsize) {
		TimeSalesListener target = this;
		if (!ChartWindow.flowFlag) {
			if (isCancelled())
				return;
			target = delegate;
		}
		target.onVolumeTrade(cumVol, lastsize);
	}

	public void onEnd() {
		Object monitor = this;
		if (!ChartWindow.flowFlag) {
			if (isCancelled())
				return;
			monitor = lock;
		}
		boolean wasReady;
		synchronized (monitor) {
			closed = true;
			wasReady = ready;
		}
		// End arrived after the volume response, so the delegate can finish now.
		if (wasReady)
			delegate.onEnd();
	}

	public void onVolumeResponse(long volume, double vwap) {
		int state = isCancelled() ? 1 : 0;
		if (!ChartWindow.flowFlag) {
			if (state != 0)
				return;
			Log.debug("onVolumeResponse, volume=" + volume + " vwap=" + vwap);
			// Long.compare gives 0 only when volume equals Long.MAX_VALUE, and that value skips
			// the volume, VWAP and count calls while still releasing the end. With volume 500 and
			// lotSize 100, the delegate gets onVolume(50000) and onCount(100).
			state = Long.compare(volume, Long.MAX_VALUE);
		}
		if (state != 0) {
			delegate.onVolume(volume * lotSize);
			delegate.onVwap(vwap);
			delegate.onCount(lotSize);
		}
		boolean wasClosed;
		synchronized (lock) {
			ready = true;
			wasClosed = closed;
		}
		// End had already arrived and was deferred until this response.
		if (wasClosed)
			delegate.onEnd();
	}

	public void onStart() {
		TimeSalesListener target = this;
		if (!ChartWindow.flowFlag) {
			if (isCancelled())
				return;
			target = delegate;
		}
		target.onStart();
	}
}
