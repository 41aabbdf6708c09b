package belvalio.chart;

import java.util.ArrayList;
import java.util.List;

import jclient.OrderContext;

/**
 * The contract of a chart and the market data updates received for it.
 */
public class ChartContractData {
	private final String description;
	private final List data = new ArrayList();

	public ChartContractData(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public synchronized void addData(OrderContext update) {
		data.add(update);
	}

	public synchronized List getData() {
		return new ArrayList(data);
	}

	public synchronized int size() {
		return data.size();
	}
}
