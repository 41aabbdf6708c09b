package com.ib.chart.timesales;

import solleza.xml.Trade;

/**
 * Receives the trades of a time and sales request, with the interval's volume, VWAP and trade
 * count, between onStart and onEnd.
 */
public interface TimeSalesListener {
	void onStart();

	void onTrade(Trade trade, long lastSize);

	void onTradeBatch(TradeBatch trades, long lastSize);

	void onTradeCancel(Trade trade, long lastSize);

	void onTradeCorrect(Trade trade, long lastSize);

	void onVolumeTrade(long cumulativeVolume, long lastSize);

	void onVolume(long volume);

	void onVwap(double vwap);

	void onCount(int count);

	void onSizeFilter(long minimumSize);

	void onCancel();

	void onEnd();
}
