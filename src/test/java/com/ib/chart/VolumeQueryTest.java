/*
 * Drives the volume job by hand rather than over a network. A VolumeQuery and its callback are
 * placed in the manager's cached queries, a ChartDataListener is fed a result set under a reply id
 * made from the query id plus "-0", and after onFinished the totals are read from the callback and
 * from the manager's volume cache under the query's key. The second test checks that, once a query
 * is finished, a reply with its id is no longer routed.
 */
package com.ib.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import feature.timesales.VolumeCallback;
import jclient.QueryRouter;
import jclient.TradingClient;
import solleza.xml.Query;
import solleza.xml.Bar;
import solleza.xml.ResponseHeader;
import solleza.xml.ResultSet;

/**
 * Historical data job: the volume and VWAP of an interval are summed over the bars of the reply
 * and handed to the caller (bars 100@10.0 and 100@12.0 give 200 and 11.0).
 */
class VolumeQueryTest {
	@Test
	void volumeAndVwapOfTheBars() {
		HistoryQueryManager manager = new HistoryQueryManager();
		ChartDataListener listener = new ChartDataListener(manager);
		VolumeQuery query = new VolumeQuery(manager, "XYZ-day", "HistoryQueryManager-1", 1, listener, listener);
		final long[] volume = new long[1];
		final double[] vwap = new double[1];
		// The callback goes straight into the manager's cached-query map through a static
		// accessor, and no request is sent, so the totals reach the two arrays directly.
		HistoryQueryManager.getCachedQueries(manager).put(query, new VolumeCallback() {
			public void onVolume(long v, double w) {
				volume[0] = v;
				vwap[0] = w;
			}
		});

		ResultSet rs = new ResultSet();
		rs.add(new Bar("XYZ", 1000L, 10, 10, 10, 10, "100", 10.0, 1));
		rs.add(new Bar("XYZ", 2000L, 12, 12, 12, 12, "100", 12.0, 1));
		// The reply id is the query id "HistoryQueryManager-1" with "-0" appended, the same form
		// as the id of the sent Query in the router test.
		listener.onData(new ResponseHeader("HistoryQueryManager-1-0", true), rs);
		listener.onFinished(query);

		assertEquals(200L, volume[0]);
		// The VWAP is (100 * 10.0 + 100 * 12.0) / 200 = 11.0.
		assertEquals(11.0, vwap[0], 1e-9);
		assertEquals(200L, ((VolumeEntry) HistoryQueryManager.getVolumeCache(manager).get("XYZ-day")).getVolume());

		// a bar without a price counts in the volume, not in the VWAP
		listener = new ChartDataListener(manager);
		query = new VolumeQuery(manager, "XYZ-week", "HistoryQueryManager-2", 1, listener, listener);
		rs = new ResultSet();
		rs.add(new Bar("XYZ", 1000L, 10, 10, 10, 10, "100", 10.0, 1));
		// This bar's 100 shares bring the volume to 300, while the VWAP stays (1000 + 1200) / 200
		// = 11.0 from the two priced bars.
		rs.add(new Bar("XYZ", 1500L, 11, 11, 11, 11, "100", Double.NaN, 1));
		rs.add(new Bar("XYZ", 2000L, 12, 12, 12, 12, "100", 12.0, 1));
		listener.onData(new ResponseHeader("HistoryQueryManager-2-0", true), rs);
		listener.onFinished(query);
		// No callback is registered for this query, so its totals are read back from the volume
		// cache under "XYZ-week".
		VolumeEntry week = (VolumeEntry) HistoryQueryManager.getVolumeCache(manager).get("XYZ-week");
		assertEquals(300L, week.getVolume());
		assertEquals(11.0, week.getAverage(), 1e-9);
	}

	/** A finished query's handler leaves the reply router: a later reply of its id finds none. */
	@Test
	void finishedQueryLeavesTheRouter() {
		// The anonymous subclass installs itself as the TradingClient singleton from its
		// initializer, so the getQueryRouter call below reads this instance.
		new TradingClient() {
			{
				setInstance(this);
			}
		};
		HistoryQueryManager manager = new HistoryQueryManager();
		ChartDataListener listener = new ChartDataListener(manager);
		VolumeQuery query = new VolumeQuery(manager, "XYZ-month", "HistoryQueryManager-3", 3, listener, listener);
		Query sent = new Query();
		sent.setId("HistoryQueryManager-3-0");
		// Handing the sent Query to onResults registers this query's handler in the router under
		// the id "HistoryQueryManager-3-0".
		query.onResults(Collections.singletonList(sent));
		QueryRouter router = TradingClient.getInstance().getQueryRouter();
		// The first dispatch finds the handler and the end="true" reply finishes the query, so the
		// second identical dispatch finds no handler and returns false.
		assertTrue(router.dispatch("<ResultSet id=\"HistoryQueryManager-3-0\" end=\"true\"/>"));
		assertFalse(router.dispatch("<ResultSet id=\"HistoryQueryManager-3-0\" end=\"true\"/>"));
	}
}
