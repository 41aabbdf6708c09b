package com.ib.chart;

import com.ib.chart.gui.ChartView;

import jclient.OrderContext;

import belvalio.chart.ChartContractData;
import belvalio.chart.TwsGraphSettings;

import jutils.Log;

import trader.common.data.DataCallback;

/**
 * Feeds chart with new data.
 * 
 */
public class ChartDataHandler implements DataCallback {
	private final ChartView view;
	private final TwsGraphSettings settings;
	private final ChartContractData contractData;

	/**
	 * Constructs handler.
	 * @param view gui
	 * @param settings settings entry for this chart
	 * @param contractData contract entry
	 */
	public ChartDataHandler(ChartView view, TwsGraphSettings settings,
			ChartContractData contractData) {
		this.view = view;
		this.settings = settings;
		this.contractData = contractData;
	}

	/**
	 * @param data is new data
	 */
	public void onData(OrderContext data) {
		// Data is always stored, but a refresh is queued only in dynamic data mode. It is handed
		// to Log.runLater as a ChartRefreshTask.
		contractData.addData(data);

		if (settings.getScrollModel().getDataMode().isDynamic() ) {
			Log.runLater(new ChartRefreshTask(this));
		}
	}

	/**
	 * Logs a rejected leg request.
	 * @param err is additional error description / details
	 */
	public void onRejected(String err)
	{
		// Only logged; the stored chart data is left unchanged.
		Log.error( "leg request for " + contractData.getDescription() + " is rejected, "  + err);
	}

	TwsGraphSettings getSettings() {
		return settings;
	}

	ChartView getView() {
		return view;
	}
}
