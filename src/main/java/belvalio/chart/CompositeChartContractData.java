package belvalio.chart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The contract data of all graphs of a chart, with a log of the edits made since the last save
 * so that a cancelled dialog can restore them.
 */
public class CompositeChartContractData {
	private final Map entries = new LinkedHashMap();
	/** Keys of the entries changed since begin. */
	public static class EditLog extends ArrayList {
		private static final long serialVersionUID = 1L;
		private boolean recording;

		public void begin() {
			clear();
			recording = true;
		}

		public boolean isRecording() {
			return recording;
		}

		public void clear() {
			super.clear();
		}
	}

	private final EditLog editLog = new EditLog();

	public ChartContractData get(GraphKey key) {
		return (ChartContractData) entries.get(key);
	}

	public void put(GraphKey key, ChartContractData data) {
		entries.put(key, data);
		editLog.add(key);
	}

	public EditLog getEditLog() {
		return editLog;
	}

	public CompositeChartContractData copy() {
		CompositeChartContractData c = new CompositeChartContractData();
		c.entries.putAll(entries);
		return c;
	}

	/** Takes back the entries of a copy made earlier. */
	public void restore(CompositeChartContractData saved) {
		if (saved == this) {
			editLog.clear();
			return;
		}
		entries.clear();
		entries.putAll(saved.entries);
		editLog.clear();
	}
}
