package belvalio.chart;

/**
 * Runtime state of a chart: whether it shows only history (no live updates) and is visible.
 */
public class ChartState {
	private boolean historical;
	private boolean visible = true;

	public ChartState(boolean historical) {
		this.historical = historical;
	}

	public boolean isHistorical() {
		return historical;
	}

	public void setHistorical(boolean historical) {
		this.historical = historical;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
