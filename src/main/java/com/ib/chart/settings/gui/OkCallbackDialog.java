package com.ib.chart.settings.gui;

import com.ib.chart.gui.ChartPanel;

import jclient.OrderContext;
import jclient.TradingClient;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;

/**
 * Adds an optional callback that runs after a successful OK.
 */
@SuppressWarnings("serial")
class OkCallbackDialog extends GraphSettingsDialog {
	/** Optional (can be null) finished callback. */
	final FinishedCallback callback;

	/** Constructor. */
	OkCallbackDialog(final boolean isNew, final boolean showEdit,
			final ChartPanel oldWindow,	final TwsChartSettings topSettings0,
			final TradingClient client, final GraphKey key,
			final OrderContext ctx, final FinishedCallback callback0) {

		super(isNew, showEdit, oldWindow, topSettings0, client, key, ctx);
		callback = callback0;
	}

	// Overriden methods.
	// Override the finished (OK) method in the parent class.
	public boolean onOk() {
		final boolean ok = super.onOk();
		// The callback runs only when the parent accepted the OK. The parent's result is returned
		// unchanged either way.
		if (ok && callback != null)
			callback.onFinished();
		return ok;
	}
}
