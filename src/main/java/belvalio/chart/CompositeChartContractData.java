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
	private double offset;
	private boolean offsetEnabled;
	private boolean offsetFixed;

	public double getOffset() {
		return offset;
	}

	public void setOffset(double offset) {
		this.offset = offset;
	}

	public boolean isOffsetEnabled() {
		return offsetEnabled;
	}

	public void setOffsetEnabled(boolean offsetEnabled) {
		this.offsetEnabled = offsetEnabled;
	}

	/** True when the offset may not be edited. */
	public boolean isOffsetFixed() {
		return offsetFixed;
	}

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
		c.offset = offset;
		c.offsetEnabled = offsetEnabled;
		c.offsetFixed = offsetFixed;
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
		offset = saved.offset;
		offsetEnabled = saved.offsetEnabled;
		offsetFixed = saved.offsetFixed;
		editLog.clear();
	}
}
